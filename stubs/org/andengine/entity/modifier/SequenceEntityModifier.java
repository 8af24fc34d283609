// Stand-in for AndEngine's SequenceEntityModifier, which no registry serves here: its parts run one after the other.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(0); // its parts keep the time
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (mCurrentIndex < mEntityModifiers.length) {
			secondsLeft -= mEntityModifiers[mCurrentIndex].onUpdate(secondsLeft, pItem);
			if (!mEntityModifiers[mCurrentIndex].isFinished())
				break;
			mCurrentIndex++;
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	protected boolean isDone() {
		return mCurrentIndex == mEntityModifiers.length;
	}
}
