package com.galverio.engine.common;

/**
 * A Font that draws text twice, the foreground over a faint offset copy from the background font
 * that acts as a shadow. Height, fit, width and cursor all come from the foreground font.
 */
public class DoubleFont implements Font {

    private static float offsetHorizontal = -1f;
    private static float offsetVertical = 1f;

    private Font foregroundFont;
    private Font backgroundFont;

    public DoubleFont(Font foregroundFont, Font backgroundFont) {
        this.foregroundFont = foregroundFont;
        this.backgroundFont = backgroundFont;
    }

    @Override
    public void draw(String text, float x, float y, int layer, float scale, float opacity, float spacing) {
        // The foreground goes one layer above the shadow so it covers it. The shadow is shifted
        // one unit left and down at a fifth of the opacity, so opacity 1 gives a 0.2 shadow.
        this.foregroundFont.draw(text, x, y, layer + 1, scale, opacity, 0);
        this.backgroundFont.draw(text,
            x + offsetHorizontal,
            y + offsetVertical,
            layer, scale, opacity / 5f, 0);
    }

    @Override
    public float height(float scale) {
        return this.foregroundFont.height(scale);
    }

    @Override
    public int fit(String text, float maxWidth, float scale, float spacing) {
        // Measures at scale 1.0 whatever scale is passed, so callers must multiply by the scale
        // themselves, as CenteredText does for width.
        return this.foregroundFont.fit(text, maxWidth, 1.0f, spacing);
    }

    @Override
    public float width(String text, float scale, float spacing) {
        return this.foregroundFont.width(text, 1.0f, spacing);
    }

    @Override
    public char cursor() {
        return this.foregroundFont.cursor();
    }
}
