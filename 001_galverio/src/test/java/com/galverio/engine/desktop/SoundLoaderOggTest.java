/*
 * Loads Ogg files through the desktop resources and checks the decoded sound's format, rate and
 * sample bytes, and that an absent file yields null.
 */
package com.galverio.engine.desktop;

import static org.junit.jupiter.api.Assertions.*;

import com.galverio.engine.common.Resources;
import com.galverio.engine.common.ResourcesDesktop;
import com.galverio.engine.common.SoundData;

import org.junit.jupiter.api.Test;
import org.lwjgl.openal.AL10;

class SoundLoaderOggTest {

    @Test
    void decodesOggToSixteenBitPcm() {
        Resources.instance = new ResourcesDesktop();
        // 0.1 s of silence, mono, 8000 Hz.
        SoundData sound = SoundLoaderOgg.load("silence.ogg");
        assertEquals(AL10.AL_FORMAT_MONO16, sound.format);
        assertEquals(8000, sound.sampleRate);
        // 0.1 s × 8000 samples per second × 1 channel × 2 bytes per sample = 1600 bytes.
        assertEquals(1600, sound.data.remaining());
        while (sound.data.hasRemaining()) assertEquals(0, sound.data.get());
    }

    @Test
    void missingFileGivesNull() {
        Resources.instance = new ResourcesDesktop();
        assertNull(SoundLoaderOgg.load("no-such-sound.ogg"));
    }
}
