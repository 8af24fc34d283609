// Stand-in for AndEngine's Entity, which no registry serves here: it keeps and updates an entity's state and draws nothing.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	private float mScale = 1;
	private float mRotation;
	private int mTag;
	private boolean mIgnoreUpdate;
	private boolean mChildrenIgnoreUpdate;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScale() {
		return mScale;
	}

	@Override
	public void setScale(final float pScale) {
		mScale = pScale;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	/** Only drawing turns an entity about its centre, and nothing is drawn here. */
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(final int pTag) {
		mTag = pTag;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setChildrenIgnoreUpdate(final boolean pChildrenIgnoreUpdate) {
		mChildrenIgnoreUpdate = pChildrenIgnoreUpdate;
	}

	/** Children are drawn, and updated, in the order they are attached. */
	public void attachChild(final Entity pEntity) {
		mChildren.add(pEntity);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate)
			onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (IUpdateHandler updateHandler : mUpdateHandlers)
			updateHandler.onUpdate(pSecondsElapsed);
		// By index: a modifier registered by a listener during this loop runs in it too.
		for (int i = 0; i < mEntityModifiers.size(); i++) {
			final IEntityModifier entityModifier = mEntityModifiers.get(i);
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished() && entityModifier.isAutoUnregisterWhenFinished())
				mEntityModifiers.remove(i--);
		}
		if (!mChildrenIgnoreUpdate)
			for (Entity child : mChildren)
				child.onUpdate(pSecondsElapsed);
	}
}
