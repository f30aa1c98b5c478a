package com.galverio.engine.common;

/**
 * Fade whose opacity follows Easing.easeOutLinear across the duration.
 */
public class ScreenTransitionEffectFadeIn extends ScreenTransitionEffectFade {

	@Override
	protected float opacity(float age, float duration) {
		return Easing.easeOutLinear (age, duration, duration);
	} 
}
