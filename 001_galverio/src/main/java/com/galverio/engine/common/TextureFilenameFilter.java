/*
 * Accepts filenames that end in .png or .jpg. The check is case-sensitive.
 */
package com.galverio.engine.common;

public class TextureFilenameFilter implements FilenameFilter {

    public boolean accept(String filename) {
        return (filename.endsWith(".png") ||
                filename.endsWith(".jpg"));
    }

}
