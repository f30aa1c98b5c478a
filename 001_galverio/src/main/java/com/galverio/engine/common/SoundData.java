package com.galverio.engine.common;

import java.nio.ByteBuffer;

/**
 * Container for sound file data. Used to transfer between Streams and AudioBuffers.
 *
 */
public class SoundData {

	public int format;
	public ByteBuffer data;
	public int sampleRate;

	public SoundData(int format, ByteBuffer data, int sampleRate) {
		this.format = format;
		this.data = data;
		this.sampleRate = sampleRate;
	}

	public void dispose() {
		// clear() resets position and limit but keeps the buffer's bytes and capacity.
		this.data.clear();
	}
}
