/*
 * Draws the end sprite each frame and posts a press-any-key notification once, three seconds after
 * the state began. It then advances the state switcher when any key is pressed.
 */
package com.galverio.devastro;

public class CampaignCompleted implements StateCallback<AppState> {
	private static String NOTIFICATION_TEXT = Dictionary.translate("PressAnyKeyToContinue");
	private static float NOTIFICATION_DELAY = 3.0f;	
	
	private SpriteInstance theEndSprite = null;
	private boolean notificationShown;
	
	@Override
	public void process(StateSwitcher stateSwitcher) {
		// Loaded lazily on the first frame and reused on later frames.
		if (theEndSprite == null) {
			theEndSprite = new SpriteInstance(SpriteLoader.getSprite("results-end"));
		}	
		
		final float width = (float) Renderer.getScreenWidth();
		final float height = (float) Renderer.getScreenHeight();		
		
		theEndSprite.setPosition(width / 2, height / 2.6f);
		theEndSprite.setLayer(1);
		Renderer.drawSprite(theEndSprite);
		
		// The notification shows once per entry, because enter clears the flag so that it shows
		// again on re-entry.
		if (!notificationShown && stateSwitcher.getStateTime() + NOTIFICATION_DELAY < TimerRealtime.getInstance().getTime()) {
			Notification.notify(NOTIFICATION_TEXT, NotificationDelay.SHORT);
			notificationShown = true;
		}			
		
		if (Anykey.process(new GuiId(theEndSprite, 5))) {
			stateSwitcher.next();
		}				
	}
	
	@Override
	public void enter(AppState prev) {
		notificationShown = false;
	}
	
	@Override
	public void leave(AppState next) {
	}

}
