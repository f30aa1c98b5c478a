package com.galverio.engine.common;

/**
 * Fade whose opacity follows Easing.easeInLinear over age and duration.
 */
public class ScreenTransitionEffectFadeOut extends ScreenTransitionEffectFade {

	@Override
	protected float opacity(float age, float duration) {
		return Easing.easeInLinear(age, duration);
	} 
}
