/*
 * Wraps one OpenAL source as a pooled channel. The pool calls allocate() to hand it to an owner,
 * tick() to notice when playback has ended, and deactivate() when it reclaims the channel. The
 * playing flag is set by play() and cleared only by stop() or by tick(). locked keeps isActive()
 * true and freezes tick(). queue() and dequeue() both reuse SoundManager's shared scratch buffer.
 */
package com.galverio.devastro;

import java.nio.IntBuffer;

import org.apache.log4j.Logger;
import org.lwjgl.openal.AL10;
import org.lwjgl.openal.OpenALException;

public class SoundChannel implements PriorityPooled {

	/**
	 * OpenAL source id.
	 */
	private int channel;
	private boolean playing;
	private boolean locked;
	private Object owner;
	
	public SoundChannel(int channel) {
		this.channel = channel;
	}
	
	public int getChannel() {
		return this.channel;
	}
	
	/**
	 * Unqueues num buffers, and the removed ids are left in the first num entries of the scratch
	 * buffer. num must not exceed the capacity of the scratch buffer.
	 */
	public void dequeue(int num) {
		IntBuffer buffers = SoundManager.getInstance().scratchBuffer;
		buffers.clear();
		buffers.limit(num);
		if (AL10.alIsSource(channel)) {
			try {
				AL10.alSourceUnqueueBuffers(channel, buffers);
			} catch (OpenALException e) {
				Logger.getRootLogger().warn("Error while unqueuing " + num + " buffer(s) for channel " + channel);
			}
		} else {
			Logger.getRootLogger().warn("Attempted to unqueue " + num + " buffer(s) for invalid channel " + channel);
		}
	}

	@Override
	public void allocate(Object owner) {
		// Resets the flags and restores the default position and gain, so a new owner does not
		// inherit the previous owner's settings.
		this.owner = owner;
		this.locked = false;
		this.playing = false;
		AL10.alSource3f(channel, AL10.AL_POSITION, 0.0f, 0.0f, 0.0f);
		AL10.alSourcef (channel, AL10.AL_GAIN, 1.0f);
	}
	
	public void lock() {
		this.locked = true;
	}
	
	public void unlock() {
		this.locked = false;
	}

	public void loop(boolean looped) {
		AL10.alSourcei(channel, AL10.AL_LOOPING, looped ? AL10.AL_TRUE : AL10.AL_FALSE);
	}
	
	public void play(int bufferId, boolean looped) {
		// OpenAL does not allow the buffer of a playing source to be changed, so the source is
		// stopped first.
		if (playing) {
			// Stop the sound currently playing
			AL10.alSourceStop(channel);
		}
		AL10.alSourcei(channel, AL10.AL_LOOPING, looped ? AL10.AL_TRUE : AL10.AL_FALSE);
		AL10.alSourcei(channel, AL10.AL_BUFFER, bufferId);
		AL10.alSourcePlay(channel);
		playing = true;
	}
	
	/**
	 * Restarts whatever buffer or queue is already attached.
	 */
	public void play() {
		AL10.alSourcePlay(channel);
		playing = true;
	}
	
	/**
	 * Asks OpenAL directly, unlike isActive(), which relies on the flags.
	 */
	public boolean isPlaying() {
		int state = AL10.alGetSourcei(channel, AL10.AL_SOURCE_STATE);
		return (state== AL10.AL_PLAYING) ? true : false;
	}
	
	public void queue(int bufferId) {
		IntBuffer buffers = SoundManager.getInstance().scratchBuffer;
		buffers.clear();
		buffers.put(bufferId);
		buffers.flip();
		AL10.alSourceQueueBuffers(channel, buffers);
	}
	
	public void setPosition(Point gamePosition) {
		// Game coordinates are scaled down by 120, so game (240, 360) becomes (2, 3, 0) in OpenAL
		// space.
		AL10.alSource3f(channel, AL10.AL_POSITION, gamePosition.x / 120.0f, gamePosition.y / 120.0f, 0.0f);
	}
	
	public void setGain(float gain) {
		AL10.alSourcef(channel, AL10.AL_GAIN, gain);
	}
	
	@Override
	public void deactivate() {
		// Stop playing and stop any queued samples
		AL10.alSourceStop(channel);
		// Attaching buffer 0 also clears the queue. The playing flag is left for tick() to clear.
		AL10.alSourcei(channel, AL10.AL_BUFFER, 0);
	}

	public void stop() {
		AL10.alSourceStop(channel);
		// Rewinding returns the source to its initial state before the buffer is detached.
		AL10.alSourceRewind(channel);
		AL10.alSourcei(channel, AL10.AL_BUFFER, 0);
		playing = false;
	}

	@Override
	public Object getOwner() {
		return owner;
	}

	@Override
	public boolean isActive() {
		// A locked channel counts as active even when nothing is playing, so Sound.isPlaying() and
		// SoundManager's count include it.
		return playing || locked;
	}

	public void pause() {
		if (playing) {
			AL10.alSourcePause(channel);
		}
	}

	public void resume() {
		if (playing) {
			AL10.alSourcePlay(channel);
		}
	}

	@Override
	public void tick() {
		// A locked channel keeps its playing flag whatever the state of the source.
		if (!locked) {
			int state = AL10.alGetSourcei(channel, AL10.AL_SOURCE_STATE);
			// AL_INITIAL covers a source that never started or that was rewound.
			if (state == AL10.AL_STOPPED || state == AL10.AL_INITIAL) {
				playing = false;
			}
		}
	}
	
}
