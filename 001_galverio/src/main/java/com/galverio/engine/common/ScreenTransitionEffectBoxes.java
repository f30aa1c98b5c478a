package com.galverio.engine.common;

import java.util.ArrayList;

/**
 * Covers the screen with a grid of black16 sprites, each drawn at eight times its size. On every
 * frame, all of them are scaled by one factor that a subclass derives from age and duration.
 */
public abstract class ScreenTransitionEffectBoxes implements
		ScreenTransitionEffect {
    private ArrayList<Sprite> sprites;
    private float scaleHorizontal = 8;
    private float scaleVertical = 8;

    public ScreenTransitionEffectBoxes () {
        sprites = new ArrayList<Sprite>();
        SpriteDefinition definition = Sprites.get("black16");
        // Example: a 320x240 screen and a 16-pixel sprite give 128-pixel cells. Here y runs 0 to 1
        // and x runs 0 to 2, and fractional quotients add a partly off-screen row or column.
        for (int y = 0; y < Renderer.instance.height() / (scaleVertical * definition.height(0)); y++) {
            for (int x = 0; x < Renderer.instance.width() / (scaleHorizontal * definition.width(0)); x++) {
                Sprite sprite = new Sprite(definition);
                sprite.position.x = x * definition.width(0) * scaleHorizontal;
                sprite.position.y = y * definition.height(0) * scaleVertical;
                sprite.layer = LayerUi.UI_TRANSITION;
                sprites.add(sprite);
            }
        }
    }

	@Override
	public void render(float age, float duration) {
        for (Sprite sprite: sprites) {
            // The factor is the same for every box; a factor of 0.5 draws each at 4 times its
            // definition size.
            float scale = scale (age, duration);
            sprite.scaleHorizontal = scale * scaleHorizontal;
            sprite.scaleVertical = scale * scaleVertical;
            sprite.render();
        }
	}

    protected abstract float scale(float age, float duration);

}
