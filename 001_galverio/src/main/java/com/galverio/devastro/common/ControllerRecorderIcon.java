/*
 * Draws a blinking recording indicator. The sprite is built on the first call and placed at y 60
 * on the UI layer, 20 units plus its own width in from the right edge.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Realtime;

public class ControllerRecorderIcon
{
    private static Sprite icon;


    public static void render()
    {

        if (icon == null)
        {
            icon = new Sprite(SpriteLoader.getSprite("recording-icon"));
            icon.setPosition(Renderer.instance.width() - icon.getSprite().getWidth(0) - 20.0f, 60.0f);
            icon.setLayer(Layer.UI);
        }

        // blink: visible every other quarter second
        if (((int) (Realtime.instance.now() * 4)) % 2 == 0)
            Renderer.instance.drawSprite(icon);
    }
}
