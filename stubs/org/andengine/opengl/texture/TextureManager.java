// Stand-in for AndEngine's TextureManager, which no registry serves here: nothing is drawn, so it keeps no textures.
package org.andengine.opengl.texture;

public class TextureManager {
}
