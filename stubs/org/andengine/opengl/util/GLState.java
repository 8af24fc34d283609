// Stand-in for AndEngine's GLState, which no registry serves here: nothing is drawn, so no state is set.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
