package com.galverio.devastro.common;

/**
 * No button audio.
 */
public class ButtonAudioNone implements ButtonAudio {
    private ButtonAudioNone() {
        // Nothing to do in here.
    }

    /**
     * Lazy singleton; used where the button should stay silent.
     */
    private static ButtonAudioNone instance = null;

    public static ButtonAudioNone getInstance() {
        if (instance == null) {
            instance = new ButtonAudioNone();
        }

        return instance;
    }
    @Override
    public void hot() {
        // NOP
    }

    @Override
    public void press() {
        // NOP
    }
}
