/*
 * Button audio that plays a menu blip when a button turns hot and stays silent on press. It is a
 * lazily created singleton reached through getInstance.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundPriority;

/**
 * Hot audio only.
 */
public class ButtonAudioHotOnly implements ButtonAudio {
    private ButtonAudioHotOnly() {
        // Nothing to do in here.
    }

    private static ButtonAudioHotOnly instance = null;

    public static ButtonAudioHotOnly getInstance() {
        if (instance == null) {
            instance = new ButtonAudioHotOnly();
        }

        return instance;
    }

    @Override
    public void hot() {
        // A new low-priority clip is created on each hot event and played immediately.
        Sound menuBlip = SoundClipFactory.instance.createSoundClip("MenuBlip.wav", null, SoundPriority.LOW, false);
        menuBlip.play();
    }

    @Override
    public void press() {
        // NOP
    }
}
