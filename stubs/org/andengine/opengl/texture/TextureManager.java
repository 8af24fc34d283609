// Stand-in for AndEngine's TextureManager, which no registry serves here: it keeps the textures loaded.
package org.andengine.opengl.texture;

import java.util.HashSet;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final HashSet<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

	public void loadTexture(final BitmapTextureAtlas pTexture) {
		mTexturesLoaded.add(pTexture);
	}
}
