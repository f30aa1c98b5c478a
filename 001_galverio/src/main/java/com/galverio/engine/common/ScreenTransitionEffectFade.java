package com.galverio.engine.common;

/**
 * Covers the screen with one stretched black16 sprite and sets its alpha each frame from a
 * subclass-supplied opacity.
 */
public abstract class ScreenTransitionEffectFade implements
		ScreenTransitionEffect {
    private Sprite sprite;

    public ScreenTransitionEffectFade() {
        this.sprite = new Sprite ("black16");
        // Scaling by screen size over definition size makes the single sprite span the renderer's
        // width and height.
        sprite.scaleHorizontal = Renderer.instance.width() / sprite.definition.width(0);
        sprite.scaleVertical = Renderer.instance.height() / sprite.definition.height(0);
        sprite.layer = LayerUi.UI_TRANSITION;
    }

    @Override
	public void render(float age, float duration) {
        sprite.color.alpha = opacity (age, duration);
        sprite.render();
    }

	protected abstract float opacity(float age, float duration);

}
