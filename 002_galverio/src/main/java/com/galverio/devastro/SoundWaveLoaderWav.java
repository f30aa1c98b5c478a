/*
 * Loads a WAV file straight from the file system with the LWJGL WaveData helper and wraps its
 * format, data and sample rate in a SoundWave. Returns null when the file is not found.
 */
package com.galverio.devastro;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.apache.log4j.Logger;
import org.lwjgl.util.WaveData;

public class SoundWaveLoaderWav {
	
	public static SoundWave load( final String fullpath ) {
		
	    try {
			WaveData wavefile = WaveData.create( new BufferedInputStream( new FileInputStream( new File( fullpath ) ) ) );				
			return new SoundWave( wavefile.format, wavefile.data, wavefile.samplerate );
			
		} catch( FileNotFoundException e ) {			
			Logger.getRootLogger().error( "Error loading WAV audio file " + fullpath, e );			
			return null;
		}
				
	}
	

}
