/*
 * Pairs a captured image with its target file name and holds the writer thread's completion flags.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Image;

public class Screenshot {
    public String filename;
    public Image image;
    public boolean done;
    public boolean failed;

    public Screenshot(Image image, String filename) {
        this.filename = filename;
        this.image = image;
    }
}
