package com.galverio.devastro;

/**
 * Screen that shows up when the campaign is finished.
 *
 */
public class CampaignCompletedScreen
{
	private static String NOTIFICATION_TEXT = "Press any key to continue";
	/**
	 * Seconds after entering the state before the prompt is shown.
	 */
	private static float NOTIFICATION_DELAY = 3;

	private static SpriteInstance theEndSprite = null;
	/**
	 * Static state; reset() must be called before the screen is shown again or the prompt will not
	 * reappear.
	 */
	private static boolean notificationShown = false;

	/**
	 * Reset screen state to initial state;
	 */
	public static void reset()
	{
		notificationShown = false;
	}

	/**
	 * Process GUI and switch to the next state when any key is pressed
	 */
	public static void process(StateSwitcher<AppState> appStateSwitcher)
	{
		// The sprite is created lazily on first use and then reused.
		if(theEndSprite == null) theEndSprite = new SpriteInstance(
			SpriteLoader.getInstance().getSprite("results-end"));

		float screenWidth = Renderer.getScreenWidth();
		float screenHeight = Renderer.getScreenHeight();

		theEndSprite.setPosition(screenWidth / 2,
			screenHeight / 2.6f);
		theEndSprite.setLayer(1);
		Renderer.drawSprite(theEndSprite);

		// The prompt is shown once, after the delay has passed since the state began.
		if(!notificationShown && appStateSwitcher.getStateTime() +
			NOTIFICATION_DELAY < Timer.getTime()) {
			Notification.notify(NOTIFICATION_TEXT,
				NotificationDelay.SHORT);
			notificationShown = true;
		}

		// Any key moves the app on to the next state.
		if(Anykey.process(new GuiId(theEndSprite, 5))) {
			appStateSwitcher.next();
		}
	}
}
