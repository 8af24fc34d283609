// Stand-in for AndEngine's RatioResolutionPolicy, which no registry serves here: nothing is drawn, so the ratio has no use.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
