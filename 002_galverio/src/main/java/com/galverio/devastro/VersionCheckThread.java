/*
 * Background thread that runs the version check once and, when a newer version is reported, waits
 * until the application is in the main or play menu before showing a long update notification. A
 * local version of 0, which Version returns for a version beginning with "@", skips the check.
 */
package com.galverio.devastro;

import org.apache.log4j.Logger;

public class VersionCheckThread extends Thread {
	private static String UPDATE_AVAILABLE = "New version available. Get it at www.game-studio.example";
	private static long MENU_SLEEP_WAIT = 200;
	private static long MENU_SLEEP = 800;
	
	private StateSwitcher<AppState> appStateSwitcher;
	
	public VersionCheckThread(StateSwitcher<AppState> appStateSwitcher) {
		super("VersionCheck");
		this.appStateSwitcher = appStateSwitcher;
	}
	
	@Override
	public void run() {
		boolean test = false;
		
		String url;
		float localVersion;
		
		if (test) {
			localVersion = 0.71f;
			url = Url.VERSION;
		}
		else {
			localVersion = Version.getVersionAsFloat();
			url = Url.VERSION;
		}
		
		if (localVersion != 0) {
			Logger.getRootLogger().debug("Checking latest version at " + url + ", this is " + localVersion);
			if (!VersionCheck.isLatestVersion(url, localVersion, true)) {
				// Polls every 200 ms until the state switcher reports a menu state, then pauses
				// another 800 ms before notifying.
				while (!canShowNotification()) {
					delay(MENU_SLEEP_WAIT);
				}
				delay(MENU_SLEEP);
				Notification.notify(UPDATE_AVAILABLE, NotificationDelay.LONG);
			}
		}
	}

	private void delay(long ms) {
		try {
			// An interrupt only ends the current sleep early; the polling loop carries on.
			sleep(ms);
		} catch (InterruptedException e) {
		}
	}
	
	private boolean canShowNotification() {
		switch (appStateSwitcher.getState()) {
			case MAIN_MENU:
			case PLAY_MENU:
				return true;
				
			default:
				return false;
		}
	}
}
