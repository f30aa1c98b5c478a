package com.galverio.devastro.common;

import com.galverio.engine.common.Dir;
import com.galverio.engine.common.FilenameSequence;
import com.galverio.engine.common.Image;

import java.io.File;
import java.util.ArrayList;

/**
 * Screenshots are saved as numbered PNG files in the screenshots directory.
 * The file name is "screenshotNNNNNN.png", where NNNNNN is the screenshot sequence number, e.g. 000023
 *
 */
public class ScreenshotWriter {

    /**
     * Translated once at class load, so later language changes do not affect these messages.
     */
    private static String MESSAGE_SAVED = Dictionary.translate("ScreenshotSaved");
    private static String MESSAGE_ERROR = Dictionary.translate("ErrorSavingScreenshot");
    private static String directory = Dir.instance.screenshots();
    /**
     * %06d zero-pads the sequence number to six digits, e.g. 23 becomes screenshot000023.png.
     */
    private static String format = directory + "screenshot%06d.png";

    private static ArrayList<Screenshot> screenshots = new ArrayList<Screenshot>();

    /**
     * Takes a screenshot
     */
    public static void takeScreenshot() {
        // create target directory
        new File(directory).mkdir();

        // compute output file name
        String filename = FilenameSequence.next(format);

        // get screen capture from renderer
        Image image = Renderer.instance.getScreenshot();
        // Kept in the pending list until update() sees it done and reports it.
        Screenshot screenshot = new Screenshot(image, filename);
        screenshots.add(screenshot);

        // save it to file
        ScreenshotWriteThread st = new ScreenshotWriteThread(screenshot);
        // Low priority so PNG encoding competes less with the game loop.
        st.setPriority(Thread.MIN_PRIORITY);
        st.start();
    }

    /**
     * Each finished screenshot produces exactly one notification and is then dropped; unfinished
     * ones carry over to the next call.
     */
    public static void update() {
        ArrayList<Screenshot> screenshotsInProgress = new ArrayList<Screenshot>();

        for (Screenshot screenshot : screenshots) {
            if (screenshot.done) {
                if (screenshot.failed) {
                    Notification.notify(MESSAGE_ERROR, NotificationDelay.SHORT);
                } else {
                    Notification.notify(MESSAGE_SAVED, NotificationDelay.SHORT);
                }
            } else {
                screenshotsInProgress.add(screenshot);
            }
        }

        // Replaces the list instead of removing while iterating, which would break the for-each
        // loop.
        screenshots = screenshotsInProgress;
    }
}
