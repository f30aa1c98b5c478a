/*
 * Button audio that plays a blip when a button turns hot and a click when it is pressed. It is a
 * lazily created singleton reached through getInstance.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundPriority;

/**
 * Normal audio.
 */
public class ButtonAudioNormal implements ButtonAudio {
    private ButtonAudioNormal() {
        // Nothing to do in here.
    }

    private static ButtonAudioNormal instance = null;

    public static ButtonAudioNormal getInstance() {
        if (instance == null) {
            instance = new ButtonAudioNormal();
        }

        return instance;
    }

    @Override
    public void hot() {
        // Each hot event creates and plays its own low-priority clip.
        Sound menuBlip = SoundClipFactory.instance.createSoundClip("MenuBlip.wav", null, SoundPriority.LOW, false);
        menuBlip.play();
    }

    @Override
    public void press() {
        // Each press creates and plays a separate low-priority click clip.
        Sound menuClick = SoundClipFactory.instance.createSoundClip("MenuClick.wav", null, SoundPriority.LOW, false);
        menuClick.play();
    }
}
