package com.galverio.engine.common;

/** Handles everything to do with a display.
 */
public interface Display {
    /**
     * Turns vertical sync on or off.
     */
    void vsync(boolean val);

    void destroy ();

    /** Fetches the width of the display.
     */
    public int width ();
    /** Fetches the height of the display.
     */
    public int height ();
}
