// Stand-in for AndEngine's Scene, which no registry serves here: the root entity.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
	public Scene() {
		super(0, 0);
	}
}
