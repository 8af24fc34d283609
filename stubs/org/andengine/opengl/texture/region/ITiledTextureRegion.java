// Stand-in for AndEngine's ITiledTextureRegion, which no registry serves here: its size is one tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}
