/*
 * Plugs dialog loading into the preloader mechanism as a single step. preloadInitialize describes
 * one entry labelled "Dialogs", and preload loads all the dialogs when it is asked for exactly
 * that one entry.
 */
package com.galverio.devastro;

import org.apache.log4j.Logger;

public class DialogPreloader implements Preloader {

    private static DialogPreloader instance = null;

    public static DialogPreloader getInstance() {
        if (instance == null) {
            instance = new DialogPreloader();
        }
        return instance;
    }

    public void preload(PreloadContext preloadContext, int offset, int count) {
        // Only the range offset 0, count 1 matches the one-element context array; any other range
        // is logged and loads nothing.
        if ((offset == 0) && (count == 1)) {
            DialogLoader.load();
        } else {
            Logger.getRootLogger().debug("DialogPreloader - invalid preload range");
        }
    }

    public PreloadContext preloadInitialize() {
        return new PreloadContext(new String[]{"anything"}, "Dialogs");
    }
}
