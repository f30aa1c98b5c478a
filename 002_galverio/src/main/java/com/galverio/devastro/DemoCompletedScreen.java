/*
 * Draws the end-of-demo image each time it is called, shows a one-time prompt after a delay, and
 * advances the app state when any key is pressed. All state is static, so reset must be called
 * before the screen is shown again to rearm the prompt.
 */
package com.galverio.devastro;

public class DemoCompletedScreen
{
  private static String NOTIFICATION_TEXT = "Press any key to continue";
  private static float NOTIFICATION_DELAY = 3.0f;
  private static SpriteInstance demoEndSprite = null;
  private static boolean notificationShown = false;

  public static void reset()
  {
    notificationShown = false;
  }

  public static void process(StateSwitcher<AppState> appStateSwitcher)
  {
    // The sprite is loaded on the first call and kept afterwards.
    if (demoEndSprite == null)
      demoEndSprite = new SpriteInstance(SpriteLoader.getInstance().getSprite("demo-end"));

    int screenWidth = Renderer.getScreenWidth();
    int screenHeight = Renderer.getScreenHeight();

    // Centred horizontally and placed above the middle: on a screen 720 high, y is about 277.
    demoEndSprite.setPosition(screenWidth / 2, screenHeight / 2.6f);
    demoEndSprite.setLayer(1);
    Renderer.drawSprite(demoEndSprite);

    // Fires once, when the state has run longer than NOTIFICATION_DELAY (3.0) by Timer.
    if (!notificationShown && appStateSwitcher.getStateTime() + NOTIFICATION_DELAY < Timer.getTime())
    {
      Notification.notify(NOTIFICATION_TEXT, NotificationDelay.SHORT);
      notificationShown = true;
    }

    if (Anykey.process(new GuiId(demoEndSprite, 5)))
      appStateSwitcher.next();
  }
}
