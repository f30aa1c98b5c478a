/*
 * Draws scrolling credits: a top image, centered text lines and a bottom image move up together
 * and wrap around. State is loaded once into static fields on the first process call. Later calls
 * only draw, then advance the state switcher when any key is pressed.
 */
package com.galverio.devastro;

/**
 * Scrolling credits.
 *
 */
public class CreditsScreen {
    private static final String TAG_EMAIL = "@EMAIL@";
    private static final String TAG_REGISTRATION = "@REGISTRATION@";

    private static SpriteInstance imageTop = null;
    private static SpriteInstance imageBottom = null;
    private static boolean loaded = false;
    private static String[] text = null;
    private static int height;
    private static int speed;
    private static Font font;
    private static float lineHeight;
    private static int screenWidth;
    private static int screenHeight;

    /**
     * Loaded values are kept for the rest of the run, so later changes to the registration or
     * screen size are not seen.
     */
    private static void load() {
        GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("credits");

        // make up text from lines
        String textBody = layout.getProperty("text").toString();
        String textRegistration;
        // When registered, @EMAIL@ in registered_to is replaced by the registration name; the
        // chosen text then replaces @REGISTRATION@ in the body.
        if (Registration.registered()) {
            textRegistration = layout.getProperty("registered_to").toString();
            textRegistration = StringUtil.replace(textRegistration, TAG_EMAIL, Registration.getRegistrationName());
        } else {
            textRegistration = layout.getProperty("not_registered").toString();
        }
        textBody = StringUtil.replace(textBody, TAG_REGISTRATION, textRegistration);
        // The regex escapes the pipe, so each '|' starts a new credits line.
        text = textBody.split("\\|");


        height = layout.getProperty("height").toInt();
        speed = layout.getProperty("speed").toInt();

        font = FontLoader.getInstance().getFont(GuiFont.SMALL_WHITE);
        lineHeight = font.getMaxGlyphHeight();


        String spriteName = layout.getProperty("sprite").toString();
        Sprite sprite = SpriteLoader.getInstance().getSprite(spriteName);
        imageTop = new SpriteInstance(sprite);
        imageTop.setCurrentFrame(0);

        imageBottom = new SpriteInstance(sprite);
        imageBottom.setCurrentFrame(1);

        screenWidth = Renderer.getScreenWidth();
        screenHeight = Renderer.getScreenHeight();

        loaded = true;
    }

    public static void process(StateSwitcher<AppState> appStateSwitcher) {
        if (!loaded) load();

        float x;
        // The cast applies to elapsed time times speed, and the modulo then wraps it to height.
        // For example, with screenHeight 600, 3.0 elapsed, speed 40 and height 1000: 120 % 1000 =
        // 120, so y = 480. Height must not be 0.
        float y = screenHeight - (int)((Timer.getTime() - appStateSwitcher.getStateTime()) * speed) % height;

        // draw top image
        x = (screenWidth - imageTop.getSprite().getWidth(0)) / 2.0F;
        imageTop.setPosition(x, y);
        Renderer.drawSprite(imageTop);
        y += imageTop.getSprite().getHeight(0);

        // draw text
        for (int i = 0; i < text.length; i++) {
            // Trimming before measuring centers the visible text rather than its padding.
            String line = text[i].trim();

            x = (screenWidth - font.getStringWidth(line)) / 2.0F;
            font.drawText(line, x, y, 1);
            y += lineHeight;
        }

        // draw bottom image
        x = (screenWidth - imageBottom.getSprite().getWidth(1)) / 2.0F;
        imageBottom.setPosition(x, y);
        Renderer.drawSprite(imageBottom);

        if (Anykey.process(new GuiId(text, 5))) {
            appStateSwitcher.next();
        }
    }

}
