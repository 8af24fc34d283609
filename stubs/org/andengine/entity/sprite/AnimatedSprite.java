// Stand-in for AndEngine's AnimatedSprite, which no registry serves here: a sprite the size of one tile.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Nothing draws the frames here, so their time, in milliseconds, has no use. */
	public void animate(final long pFrameDuration) {
	}
}
