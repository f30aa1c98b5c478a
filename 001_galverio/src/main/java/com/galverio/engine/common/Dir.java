/*
 * Platform directory services reached through the static instance: paths for logs, screenshots,
 * preferences and app data, plus filtered directory listing with a variant that takes an extra
 * file name.
 */
package com.galverio.engine.common;

/** Handles directory access.
 */
public abstract class Dir {

    public static Dir instance;

    public abstract String logs ();
    public abstract String screenshots();
    public abstract String preferences();

    public abstract String appDataDir(String lowercase, String capitalised);

    public abstract String[] list(String directory, FilenameFilter filter);

    public abstract String[] list(String directory, FilenameFilter filter, String preloadsFilename);
}
