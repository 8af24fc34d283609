// Stand-in for AndEngine's IEntityModifier, which no registry serves here.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	public interface IEntityModifierListener extends IModifierListener<IEntity> {
	}
}
