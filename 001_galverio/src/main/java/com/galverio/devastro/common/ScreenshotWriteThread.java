/*
 * Writes a screenshot's image to its PNG file on a separate thread and reports the result through
 * the screenshot's flags.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.ImageIo;
import com.galverio.engine.common.Log;

public class ScreenshotWriteThread extends Thread {
    private Screenshot screenshot;

    public ScreenshotWriteThread(Screenshot screenshot) {
        this.screenshot = screenshot;
    }

    @Override
    public void run() {
        if (ImageIo.instance.savePng(screenshot.image, false, screenshot.filename)) {
            Log.info("Saved screenshot to " + screenshot.filename);
            screenshot.failed = false;
        } else {
            Log.error("Cannot save screenshot to " + screenshot.filename);
            screenshot.failed = true;
        }
        // Set after failed in both branches, so pollers check done before trusting failed.
        screenshot.done = true;
    }
}
