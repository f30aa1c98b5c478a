/*
 * Dialog item that only waits for its duration and holds nothing else.
 */
package com.galverio.devastro;

public class DialogPause extends DialogItem {

    public DialogPause(float duration) {
        super(duration);
    }

}
