// Stand-in for AndEngine's AnimatedSprite, which no registry serves here: a sprite the size of one tile.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private long mFrameDuration;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Nothing draws the frames here, so only their time, in milliseconds, is kept. */
	public void animate(final long pFrameDuration) {
		mFrameDuration = pFrameDuration;
	}
}
