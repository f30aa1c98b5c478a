/*
 * Decodes the Ogg file and checks its format, rate, size and peak level.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.lwjgl.openal.AL10;

/** tone.ogg: 0.1 s of a 440 Hz tone, mono, 22050 Hz. */
class SoundWaveLoaderOggTest {
	@Test
	void decodesOggTo16BitPcm() {
		SoundWave wave = SoundWaveLoaderOgg.load("src/test/resources/tone.ogg");
		assertEquals(AL10.AL_FORMAT_MONO16, wave.format);
		assertEquals(22050, wave.sampleRate);
		// 0.1 s at 22050 Hz is 2205 samples, at two bytes each for 16-bit mono.
		assertEquals(2205 * 2, wave.data.remaining());
		short peak = 0;
		while (wave.data.hasRemaining()) {
			// Samples are read in native byte order.
			peak = (short) Math.max(peak, wave.data.order(java.nio.ByteOrder.nativeOrder()).getShort());
		}
		assertTrue(peak > 6000 && peak < 10000, "peak " + peak);
	}
}
