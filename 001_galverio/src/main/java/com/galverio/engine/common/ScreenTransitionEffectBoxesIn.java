package com.galverio.engine.common;

/**
 * Box transition whose scale follows Easing.easeInLinear over age and duration.
 */
public class ScreenTransitionEffectBoxesIn extends ScreenTransitionEffectBoxes {

	@Override
	protected float scale(float age, float duration) {
		return Easing.easeInLinear(age, duration);
	} 
}
