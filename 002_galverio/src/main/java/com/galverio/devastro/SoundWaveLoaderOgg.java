/*
 * Decodes a whole Ogg file into memory and returns it as a SoundWave in 16-bit mono or stereo
 * format, or returns null if reading or decoding throws.
 */
package com.galverio.devastro;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.apache.log4j.Logger;
import org.lwjgl.openal.AL10;

public class SoundWaveLoaderOgg {
	
	public static SoundWave load( final String fullpath ) {
		
		int BUFSIZE = 8192;
		OggInputStream inputStream;
		
		try {
			ByteBuffer data = Resources.read( fullpath );
		    inputStream = new OggInputStream( new ByteBufferInputStream( data ) );
		} catch( IOException e ) {
			Logger.getRootLogger().error( "Error reading Ogg audio file " + fullpath, e );
			return null;
		}
		
		ByteBufferOutputStream outputStream = new ByteBufferOutputStream( true );		
		
		int read = 0;
		byte[] buf = new byte[BUFSIZE];
		int bufPos = 0;
		int totalSize = 0;
		
		try {
			do {
				
				read = inputStream.read( buf, bufPos, BUFSIZE - bufPos );
			    
			    if( read > 0 ) {
			    	bufPos += read;
			    	totalSize += read;
			    }
			    
			    // A chunk is flushed when it is full or at end of stream, so a trailing partial
			    // chunk is kept. For example, 20000 decoded bytes go out as 8192, 8192 and 3616.
			    if( bufPos >= BUFSIZE || read == -1 ) {
			    	outputStream.write( buf, 0, bufPos );
			    	bufPos = 0;
			    }
			    
			} while( read != -1 );
		} catch( IOException e ) {
			Logger.getRootLogger().error( "Error decoding Ogg audio file " + fullpath, e );
			return null;
		}
		
		outputStream.buffer().rewind();
		// Rewinding and limiting to totalSize leaves only the decoded bytes readable.
		outputStream.buffer().limit( totalSize );
		
		int format;
		if( inputStream.getNumChannels() == 1 ) {
			format = AL10.AL_FORMAT_MONO16;
		} else {
			format = AL10.AL_FORMAT_STEREO16;
		}
		
		return new SoundWave( format, outputStream.buffer(), inputStream.getRate() );
	}

}
