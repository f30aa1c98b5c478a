/*
 * Runs the credits screen as an app state. enter loads the layout, text, font and images once, and
 * process draws them each frame and moves to the next state on any key or click. The block is a
 * top image, the translated credit lines centred one per line, and a bottom image; it scrolls with
 * the state's elapsed time and wraps at the layout height.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Anykey;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.Realtime;

/**
 * Scrolling credits screen.
 */
public class Credits implements StateCallback<AppState>
{

    private static int TEXT_LAYER = 1;

    private static float TEXT_SCALE = 1.0f;

    private static float TEXT_OPACITY = 1.0f;

    private Sprite imageTop = null;

    private Sprite imageBottom = null;

    private boolean loaded = false;

    private String[] text = null;

    private int height;

    private int speed;

    private Font font;

    private float lineHeight;

    private int screenWidth;

    private int screenHeight;


    private void load()
    {
        GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("credits");

        String textBody = Dictionary.translate("CreditsText");
        // Credit lines are separated by '|' in the translated text, and each is trimmed when
        // drawn.
        text = textBody.split("\\|");

        height = layout.getProperty("height").toInt();
        speed = layout.getProperty("speed").toInt();

        font = SpriteFontLoader.getInstance().getFont(GuiFont.SMALL_WHITE);
        lineHeight = font.height(1f);

        String spriteName = layout.getProperty("sprite").toString();
        SpriteDefinition spriteDefinition = SpriteLoader.getSprite(spriteName);

        imageTop = new Sprite(spriteDefinition);
        imageTop.setCurrentFrame(0);

        imageBottom = new Sprite(spriteDefinition);
        imageBottom.setCurrentFrame(1);

        // Screen size is read once here, not each frame.
        screenWidth = Renderer.instance.width();
        screenHeight = Renderer.instance.height();

        loaded = true;
    }


    public void process(StateSwitcher<AppState> stateSwitcher)
    {
        float x = (screenWidth - imageTop.getSprite().getWidth(0)) / 2.0f;
        // The cast applies to elapsed times speed, then % height wraps the offset. Example:
        // screenHeight 600, speed 40, height 2000 and elapsed 10 give 400, so y is 200; at elapsed
        // 50 the offset wraps to 0 and y returns to 600.
        float y = screenHeight - (int) ((Realtime.instance.now() - stateSwitcher.getStateTime()) * speed) % height;

        imageTop.setPosition(x, y);
        Renderer.instance.drawSprite(imageTop);

        y += imageTop.getSprite().getHeight(0);

        for (int i = 0; i < text.length; i++)
        {
            final String line = text[i].trim();

            x = (screenWidth - font.width(line, 1f, 0f)) / 2.0f;
            font.draw(line, x, y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);

            y += lineHeight;
        }

        // Uses frame 1's width because imageBottom shows frame 1.
        x = (screenWidth - imageBottom.getSprite().getWidth(1)) / 2.0f;
        imageBottom.setPosition(x, y);
        Renderer.instance.drawSprite(imageBottom);

        if (Anykey.any() || Anykey.click())
            stateSwitcher.next();
    }


    public void enter(AppState previous)
    {
        if (!loaded)
            load();
    }


    public void leave(AppState next)
    {

    }

}
