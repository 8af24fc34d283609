// Stand-in for AndEngine's IGameInterface, which no registry serves here: each step starts the next from its callback.
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public interface IGameInterface {
	EngineOptions onCreateEngineOptions();

	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished() throws Exception;
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene) throws Exception;
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
