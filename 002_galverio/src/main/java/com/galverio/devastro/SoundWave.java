/*
 * Holds one loaded sound as an OpenAL format code, its sample bytes and its sample rate; dispose
 * only resets the buffer's position and limit.
 */
package com.galverio.devastro;

import java.nio.ByteBuffer;

public class SoundWave {
	
	public int format;
	public ByteBuffer data;
	public int sampleRate;
	
	public SoundWave( int format, ByteBuffer data, int sampleRate ) {		
		this.format = format;
		this.data = data;
		this.sampleRate = sampleRate;		
	}
	
    public void dispose() {
        data.clear();
    }

}
