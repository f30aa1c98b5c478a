/*
 * State callback for the campaign end screen. Each process call draws the end sprite and shows a
 * press-any-key notification once the state is three seconds old. It advances the state switcher
 * on any key or click.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Anykey;
import com.galverio.engine.common.Realtime;

public class CampaignCompleted implements StateCallback<AppState> {

  private static String NOTIFICATION_TEXT = Dictionary.translate("PressAnyKeyToContinue");
  private static float NOTIFICATION_DELAY = 3.0f;

  private Sprite theEndSprite = null;
  private boolean notificationShown = false;

  @Override
  public void process(StateSwitcher<AppState> stateSwitcher) {

    if (theEndSprite == null) {
      theEndSprite = new Sprite(SpriteLoader.getSprite("results-end"));
    }

    float screenWidth = Renderer.instance.width();
    float screenHeight = Renderer.instance.height();

    // Placed at the horizontal centre and 1/2.6 of the height, above the middle; the position is
    // recomputed every frame, so a changed renderer size is followed.
    theEndSprite.setPosition(screenWidth / 2.0f, screenHeight / 2.6f);
    theEndSprite.setLayer(1);
    Renderer.instance.drawSprite(theEndSprite);

    // Fires once per visit, when now passes the state time plus 3 seconds; the flag stops repeats
    // on later frames.
    if (!notificationShown && (stateSwitcher.getStateTime() + NOTIFICATION_DELAY < Realtime.instance.now())) {
      Notification.notify(NOTIFICATION_TEXT, NotificationDelay.SHORT);
      notificationShown = true;
    }

    // Input is checked from the first frame, so a key press can move on before the notification
    // appears.
    if (Anykey.any() || Anykey.click()) {
      stateSwitcher.next();
    }
  }

  @Override
  public void enter(AppState previousState) {
    // Resetting the flag on entry lets the notification show again on each return to this state;
    // the loaded sprite is kept.
    notificationShown = false;
  }

  @Override
  public void leave(AppState nextState) {
  }

}
