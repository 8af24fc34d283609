// Stand-in for AndEngine's ParallelEntityModifier, which no registry serves here: its parts run together until the longest ends.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(0); // its parts keep the time
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		for (IEntityModifier entityModifier : mEntityModifiers)
			secondsUsed = Math.max(secondsUsed, entityModifier.onUpdate(pSecondsElapsed, pItem));
		return secondsUsed;
	}

	@Override
	protected boolean isDone() {
		for (IEntityModifier entityModifier : mEntityModifiers)
			if (!entityModifier.isFinished())
				return false;
		return true;
	}
}
