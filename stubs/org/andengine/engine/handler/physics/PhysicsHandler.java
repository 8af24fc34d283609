// Stand-in for AndEngine's PhysicsHandler, which no registry serves here: moves its entity at a velocity.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private float mVelocityX;
	private float mVelocityY;

	public PhysicsHandler(final IEntity pEntity) {
		mEntity = pEntity;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}
