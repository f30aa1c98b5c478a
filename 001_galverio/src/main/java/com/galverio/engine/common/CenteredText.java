package com.galverio.engine.common;

/**
 * Draws each line of text on its own row, centred horizontally within the given width.
 */
public class CenteredText {

    public static void render(
            String[] text, float x, float y, float width,
            Font f, float opacity, float scale, int viewport, int layer
    ) {
        float interline = scale * f.height(1f);
        for (int a = 0; a < text.length; a++) {
            // Example: width 200 and a line measuring 50 at scale 1 drawn at scale 2 give lx = x +
            // 50.
            float lx = x + (width - scale * f.width(text[a], 1f, 0f)) / 2f;
            float ly = y + a * interline;
            f.draw(text[a], lx, ly, 8200, scale, 1f, 0f);
        }
    }

    public static float height(String[] text, Font f, float scale) {
        return text.length * f.height(1f) * scale;
    }
}
