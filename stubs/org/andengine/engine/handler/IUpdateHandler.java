// Stand-in for AndEngine's IUpdateHandler, which no registry serves here.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
