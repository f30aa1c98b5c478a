/*
 * Holds Sound objects that share one priority. The bank is filled from explicit file names or from
 * a numbered filename pattern, and it can pick a sound at random, stop all of them, or report
 * whether any is playing. Copying a bank duplicates each Sound, so the copies borrow their own
 * channels.
 */
package com.galverio.devastro;

import com.galverio.cformat.PrintfFormat;

import java.util.ArrayList;

public class SoundBank {
	
	// Instance variables
	private ArrayList<Sound> sounds = new ArrayList<Sound>();
	private SoundPriority priority;
	
	public SoundBank(SoundPriority priority) {
		// Construct an empty sound bank
		this.priority = priority;
	}
	
	public SoundBank(SoundBank other) {
		// Copy
		this.priority = other.priority;
		for (Sound sound : other.sounds) {
			sounds.add(new Sound(sound));
		}
	}
	
	public SoundBank(SoundPriority priority, String[] filenames) {
		this.priority = priority;
		for (String filename : filenames) {
			add(filename);
		}
	}
	
	public SoundBank(SoundPriority priority, String pattern) {
		this.priority = priority;
		addPattern(pattern);
	}
	
	public void addPattern(String pattern) {
		PrintfFormat pf = new PrintfFormat(pattern);
		// Counts up from 1 and stops at the first number whose formatted name is not already
		// loaded in SoundManager. soundExists() checks only loaded buffers, so a file that has not
		// been loaded yet ends the sequence.
		for (int i = 1; ; i++) {
			String filename = pf.tostr(i);
			boolean soundExists = SoundManager.getInstance().soundExists(filename);
			if (soundExists) {
				filename = pf.tostr(i);
				add(filename);
			} else {
				return;
			}
		}
	}
	
	public Sound add(String filename) {
		// Add a sound to the bank. Returns a reference to it.
		Sound newSound = SoundManager.getInstance().getSound(filename, priority);
		// A file that fails to load is not stored, but its null result is still returned to the
		// caller.
		if (newSound != null) {
			sounds.add(newSound);
		}
		return newSound;
	}
	
	public ArrayList<Sound> getAll() {
		// Returns the live list, so any change the caller makes alters the bank.
		return this.sounds;
	}
	
	public void stopAll() {
		for (Sound sound : sounds) {
			sound.stop();
		}
	}
	
	public boolean isEmpty() {
		return sounds.isEmpty();
	}
	
	public Sound random() {
		// An empty bank cannot yield a sound, so check isEmpty() first.
		return sounds.get(Random.nextInt(sounds.size()));
	}
	
	public boolean anyPlaying() {
		boolean foundPlaying = false;
		for (Sound sound : sounds) {
			if (sound.isPlaying()) {
				foundPlaying = true;
				break;
			}
		}
		return foundPlaying;
	}
	
}
