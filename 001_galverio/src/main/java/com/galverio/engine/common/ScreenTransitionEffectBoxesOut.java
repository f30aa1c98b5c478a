package com.galverio.engine.common;

/**
 * Box transition whose scale follows Easing.easeOutLinear over the duration.
 */
public class ScreenTransitionEffectBoxesOut extends ScreenTransitionEffectBoxes {

	@Override
	protected float scale(float age, float duration) {
		return Easing.easeOutLinear(age, duration, duration);
	} 
}
