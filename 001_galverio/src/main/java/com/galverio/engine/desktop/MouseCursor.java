/*
 * Keeps a static list of cursor sprites and draws the selected one at the mouse position on the
 * UI_MOUSE layer. add returns each sprite's index for use with shape, -1 selects none, and update
 * must run before render for the current mouse position to be used.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.LayerUi;
import com.galverio.engine.common.Sprite;

import java.util.ArrayList;

public class MouseCursor {
    private static ArrayList<Sprite> shapes = new ArrayList<>();
    private static int shape = -1;
    private static float x = 0;
    private static float y = 0;

    public static int add(Sprite sprite) {
        shapes.add(sprite);
        return shapes.size() - 1;
    }

    public static void shape(int shapeId) {
        shape = shapeId;
    }

    public static void update() {
        x = Input.mouse.x();
        y = Input.mouse.y();
    }

    public static void render() {
        if (shape != -1) {
            Sprite sprite = shapes.get(shape);
            sprite.position.x = x;
            sprite.position.y = y;
            sprite.layer = LayerUi.UI_MOUSE;
            sprite.render();
        }
    }

    public static void reset() {
        shapes.clear();
        shape = -1;
        x = 0;
        y = 0;
    }

}
