// Stand-in for AndEngine's ScreenOrientation, which no registry serves here.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_SENSOR
}
