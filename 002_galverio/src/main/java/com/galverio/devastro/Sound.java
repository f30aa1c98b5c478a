/*
 * A playable sound that refers to a loaded OpenAL buffer and borrows a SoundChannel from
 * SoundManager for playback. Control calls reach the channel only while this sound still owns it
 * and it is active, because the pool can hand the channel to another owner.
 */
package com.galverio.devastro;

public class Sound implements SoundInterface {
	
	public int buffer;
	private SoundChannel channel;
	private SoundPriority priority;
	private boolean looped;
	
	
	public Sound(int buffer, SoundPriority priority) {
		this.buffer = buffer;
		this.priority = priority;
	}
	
	/**
	 * The copy shares the buffer and the priority, but it starts with no channel and with looping
	 * off.
	 */
	public Sound(Sound sound) {
		this.buffer = sound.buffer;
		this.priority = sound.priority;
	}
	
	public void setLooped(boolean looped) {
		this.looped = looped;
		// When the sound is idle, the looping flag takes effect on the next play().
		if (isPlaying()) {
			channel.loop(looped);
		}
	}
	
	public boolean isPlaying() {
		if (channel != null &&
			channel.getOwner().equals(this) &&
			channel.isActive()) {
			return true;
		} else {
			return false;
		}
	}
	
	public void play() {
		if (Preferences.getInstance().get("sound_enabled").toBoolean()) {
			if (!isPlaying()) {
				// The channel may be null when sound is unsupported or the pool gives none, and in
				// that case play() does nothing.
				channel = SoundManager.getInstance().getFreeChannel(priority, this);
			}
			if (channel != null) {
				channel.play(buffer, looped);
			}
		}
	}
	
	public void setPosition(Point gamePosition) {
		if (isPlaying()) {
			channel.setPosition(gamePosition);
		}
	}
	
	public void setGain(float gain) {
		if (isPlaying()) {
			channel.setGain(gain);
		}
	}
	
	public void stop() {
		if (isPlaying()) {
			channel.stop();
		}
	}
	
	public void pause() {
		if (isPlaying()) {
			channel.pause();
		}
	}
	
	public void resume() {
		if (isPlaying()) {
			channel.resume();
		}
	}
	
}
