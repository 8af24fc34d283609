// Stand-in for AndEngine's TextureRegion, which no registry serves here. A plain region is one of a single tile, so it serves as both.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion {
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
