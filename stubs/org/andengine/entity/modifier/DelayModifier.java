// Stand-in for AndEngine's DelayModifier, which no registry serves here: it only waits.
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}
}
