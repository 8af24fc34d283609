// Stand-in for AndEngine's EntityModifier, which no registry serves here: the base of the modifiers beside it.
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;
	/**
	 * This starts false in this stub, so a finished modifier stays registered unless it is set
	 * otherwise, unlike AndEngine, where modifiers unregister themselves when finished by default.
	 */
	private boolean mAutoUnregisterWhenFinished;
	private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();

	public EntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished)
			return 0;
		if (!mStarted) {
			mStarted = true;
			for (IModifierListener<IEntity> modifierListener : mModifierListeners)
				modifierListener.onModifierStarted(this, pItem);
		}
		final float secondsUsed = onManagedUpdate(pSecondsElapsed, pItem);
		if (isDone()) {
			mFinished = true;
			for (IModifierListener<IEntity> modifierListener : mModifierListeners)
				modifierListener.onModifierFinished(this, pItem);
		}
		return secondsUsed;
	}

	/** Spends what it can of pSecondsElapsed and returns what it spent. */
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float secondsElapsed = mSecondsElapsed;
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		onSetValue(pItem, mSecondsElapsed / mDuration);
		return mSecondsElapsed - secondsElapsed;
	}

	protected boolean isDone() {
		return mSecondsElapsed == mDuration;
	}

	/** Sets pItem's value for the share of the duration done, from 0 to 1. */
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		mModifierListeners.add(pModifierListener);
	}
}
