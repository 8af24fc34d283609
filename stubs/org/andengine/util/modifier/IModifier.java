// Stand-in for AndEngine's IModifier, which no registry serves here.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Runs this modifier on pItem for up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	boolean isAutoUnregisterWhenFinished();

	void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

	void addModifierListener(IModifierListener<T> pModifierListener);

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
