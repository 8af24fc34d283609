// Stand-in for AndEngine's CardinalSplineMoveModifier, which no registry serves here: a move along a cardinal spline.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class CardinalSplineMoveModifier extends EntityModifier {
	private final CardinalSplineMoveModifierConfig mConfig;

	public CardinalSplineMoveModifier(final float pDuration, final CardinalSplineMoveModifierConfig pConfig) {
		super(pDuration);
		mConfig = pConfig;
	}

	/** Each control point to the next takes an equal share of the duration. */
	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		final int segments = mConfig.mX.length - 1;
		final int index = Math.min((int) (pPercentageDone * segments), segments - 1);
		final float t = pPercentageDone * segments - index;
		pItem.setPosition(valueAt(mConfig.mX, index, t), valueAt(mConfig.mY, index, t));
	}

	/** A Hermite curve from point pIndex to the next, its tangents from their neighbours, scaled by (1 - tension) / 2. */
	private float valueAt(final float[] pValues, final int pIndex, final float t) {
		final int last = pValues.length - 1;
		final float tangentScale = (1 - mConfig.mTension) / 2;
		final float startTangent = tangentScale * (pValues[pIndex + 1] - pValues[Math.max(pIndex - 1, 0)]);
		final float endTangent = tangentScale * (pValues[Math.min(pIndex + 2, last)] - pValues[pIndex]);
		final float t2 = t * t;
		final float t3 = t2 * t;
		return (2 * t3 - 3 * t2 + 1) * pValues[pIndex] + (t3 - 2 * t2 + t) * startTangent + (3 * t2 - 2 * t3) * pValues[pIndex + 1] + (t3 - t2) * endTangent;
	}

	public static class CardinalSplineMoveModifierConfig {
		private final float[] mX;
		private final float[] mY;
		private final float mTension;

		public CardinalSplineMoveModifierConfig(final int pControlPointCount, final float pTension) {
			mX = new float[pControlPointCount];
			mY = new float[pControlPointCount];
			mTension = pTension;
		}

		public void setControlPoint(final int pIndex, final float pX, final float pY) {
			mX[pIndex] = pX;
			mY[pIndex] = pY;
		}
	}
}
