/*
 * Plays an Ogg file by decoding it piece by piece and feeding the samples through four OpenAL
 * buffers on a locked sound channel. play opens the stream and resets the counters. Each update
 * call then reads decoded bytes and queues a buffer whenever 65536 bytes have collected. Once all
 * four buffers are in use, it unqueues the ones OpenAL has finished. At end of stream it either
 * reopens the file when looped or lets the queue drain before unlocking the channel.
 */
package com.galverio.devastro;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.apache.log4j.Logger;
import org.lwjgl.openal.AL10;

/**
 * Streams Ogg audio from the music directory into a rotating set of OpenAL buffers.
 */
public class SoundStream implements SoundInterface {
	
	private String filename;
	private SoundChannel soundChannel;
	
	
	/**
	 * 4096 * 16 = 65536 bytes of decoded PCM fill one OpenAL buffer.
	 */
	private static final int BUFSIZE = 4096 * 16;
	private static final int BUFFERS = 4;
	private int[] buffers;
	private int writeBuf;
	private ByteBuffer byteBuf;
	private byte[] buf;
	private int bufPos;
	private int frequency;
	private int format;
	private int numQueued;
	/**
	 * Set once every buffer is queued or the stream has ended. While it is set, update does
	 * nothing further until OpenAL reports at least one processed buffer to unqueue.
	 */
	private boolean dequeueProcessedBuffers;
	
	private boolean playing;
	private boolean startPlaying;
	private boolean stopPlaying;
	private boolean looped;
	private boolean paused;
	private OggInputStream inputStream;
	private float gain = 0.8f;
	
	/**
	 * Creates a streaming sound.
	 */
	public SoundStream() {
	
		if( SoundManager.getInstance().isSoundSupported() ) {
			buf = new byte[BUFSIZE];
			byteBuf = ByteBuffer.allocateDirect( BUFSIZE );
	
			buffers = new int[BUFFERS];
			for( int i = 0; i < BUFFERS; ++i ) {
				buffers[i] = SoundManager.getInstance().getEmptyBuffer();
			}
		}		
	}
	
	private boolean openInputStream() {
		
		if( filename == null ) {
			Logger.getRootLogger().error( "Audio stream not defined." );
			return false;
		}
		
		try {
			ByteBuffer data = Resources.read( SoundManager.musicDirectory + filename );
		    inputStream = new OggInputStream( new ByteBufferInputStream( data ) );
		    return true;
		} catch( IOException e ) {
			Logger.getRootLogger().error( "Error reading from audio stream.", e );
			return false;
		}		
		
	}
	
	public SoundChannel getSoundChannel() {
		return soundChannel;
	}
	
	/**
	 * Updates the streaming sound.
	 */
	public void update() {
		
		if( ! isPlaying() || paused ) {
			return;
		}
		
	    // Restarts the source if OpenAL stopped it because the queue ran dry, but not before the
	    // first buffer is queued nor after the end of the stream.
	    if( ! startPlaying && ! stopPlaying && ! soundChannel.isPlaying() ) {
	    	Logger.getRootLogger().warn( "Audio stream interrupted, restarting." );
	    	soundChannel.play();
		}
	  
		if( dequeueProcessedBuffers ) {
			int processed = AL10.alGetSourcei( soundChannel.getChannel(), AL10.AL_BUFFERS_PROCESSED );
			if( processed == 0 && numQueued > 0 ) {
				return;
			}
		    
			soundChannel.dequeue( processed );
		    numQueued -= processed;
		    
		    dequeueProcessedBuffers = false;
		}
		
		// After end of stream the queued buffers are let play out; once none remain the stream
		// is treated as done.
		if( numQueued <= 0 && stopPlaying ) {
			// finished playing, so stop all processing
			soundChannel.stop();
			soundChannel.unlock();
			playing = false;
			stopPlaying = false;
			return;
		}
				
		int read;
		try {
			// Reads fill buf from bufPos onward, so one chunk can take several update calls to
			// reach 65536 bytes.
			read = inputStream.read( buf, bufPos, buf.length - bufPos );
		} catch( IOException e ) {
			soundChannel.unlock();			
			playing = false;
			return;
		}
		
		if( read == -1 ) {		
			if( looped ) {
				// Looped, so start reading from beginning
				if( openInputStream() ) {
					bufPos = 0;
					// Recursing reads from the reopened stream in the same call, so reading
					// resumes at once instead of waiting for the next update.
					update();
				} else {
					soundChannel.unlock();
					playing = false;
				}
			} else {
				// finished playing, so just wait for the rest of the buffer to finish.
				dequeueProcessedBuffers = true;
				stopPlaying = true;
			}
		} else {

		    bufPos += read;
		    
		    if( bufPos == buf.length ) {
		    	bufPos = 0;
		    	byteBuf.put( buf );
		    	byteBuf.flip();
		    	
		    	// Buffers are reused in the order 0, 1, 2, 3, 0. Because OpenAL finishes queued
		    	// buffers in queue order, the one written next is the oldest, which the dequeue
		    	// step has already returned.
		    	int bufToQueue = buffers[writeBuf++];
		    	if( writeBuf == buffers.length ) {
		    		writeBuf = 0;
		    	}
		    	
		    	numQueued++;
		    	if( numQueued == buffers.length ) {
		    		dequeueProcessedBuffers = true;
		    	}
		    		    	
		    	// On the first buffer the channel is stopped before queuing and started after it,
		    	// so it starts from a stopped state with this buffer queued.
		    	if( startPlaying ) {
		    		soundChannel.stop();
		    	}
		    	
		    	AL10.alBufferData( bufToQueue, format, byteBuf, frequency );		    	
		    	soundChannel.queue( bufToQueue );
		    	
		    	if( startPlaying ) {
		    		soundChannel.play();
		    		startPlaying = false;
		    	}
		    }
		}		
	}
	
	@Override
	public boolean isPlaying() {
		// The owner check matters because the channel is obtained from a shared pool. If another
		// sound becomes its owner, this stream reports itself stopped even while playing is still
		// true.
		return soundChannel != null && soundChannel.getOwner().equals( this ) && playing;
	}
	
	public void setFilename( String filename ) {
		this.filename = filename;
	}
	
	@Override
	public void play() {
		
		if( ! SoundManager.getInstance().isSoundSupported() ) {
			return;
		}

		if( isPlaying() ) {
			stop();
		}
		
		if( openInputStream() ) {
			
			soundChannel = SoundManager.getInstance().getFreeChannel( SoundPriority.HIGHEST, this );
			soundChannel.lock();
			soundChannel.loop( false );		
			soundChannel.setGain( gain );
					
			// 16-bit samples are assumed; a single channel selects mono and any other count
			// selects stereo.
			format = inputStream.getNumChannels() == 1 ? AL10.AL_FORMAT_MONO16 : AL10.AL_FORMAT_STEREO16;
			frequency = inputStream.getFrequency();
			startPlaying = true;
	    	stopPlaying = false;
	    	dequeueProcessedBuffers = false;
			numQueued = 0;
			writeBuf = 0;
			bufPos = 0;
			
			playing = true;
			paused = false;
		}
		
	}

	@Override
	public void setGain( float gain ) {
		this.gain = gain;
		if( isPlaying() ) {
			soundChannel.setGain( gain );
		}
	}

	@Override
	public void setLooped( boolean looped ) {
		this.looped = looped;
	}

	@Override
	public void setPosition( Point position ) {		
	}

	@Override
	public void stop() {
		if( isPlaying() ) {
			numQueued = 0;
			writeBuf = 0;			
			soundChannel.stop();
			soundChannel.unlock();
			playing = false;
		}
	}
	
	@Override
	public void pause() {
		if( isPlaying() ) {
			soundChannel.pause();
			paused = true;
		}
	}
	
	@Override
	public void resume() {
		if( paused ) {
			soundChannel.resume();
			paused = false;
		}
	}
	
}
