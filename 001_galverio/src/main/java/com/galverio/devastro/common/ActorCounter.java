package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/**
 * An overlay renderer that draws the number of active
 * Actors on the screen when enabled.
 */
public class ActorCounter {
    private static ComicsTextRenderer caption = new ComicsTextRenderer(ComicsTextType.CAPTION);
    private static boolean enabled = false;

    public static boolean enabled() {
        return enabled;
    }

    public static void toggle() {
        enabled = !enabled;
    }

    public static void render(int numActors) {
        if (enabled) {
            // Drawn near the top right corner of the screen.
            String text = "" + numActors + " actors";
            caption.setText(text);
            // The text is right-aligned with a 20 pixel margin, so the width must be measured
            // after setText.
            Point position = new Point(Renderer.instance.width() - caption.getWidth() - 20, 55);
            caption.render(position, 1.0f, 1.0f);
        }
    }
}
