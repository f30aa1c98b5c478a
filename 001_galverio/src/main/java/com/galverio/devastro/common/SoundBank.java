/*
 * Holds a group of sound clips loaded from numbered filename patterns, all sharing one priority,
 * loop flag and position. addPattern fills the list. position moves every held clip at once,
 * random picks one clip to play, and stopAll and anyPlaying act across the whole set.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Position;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundLoader;

import java.util.ArrayList;

public class SoundBank {
	private ArrayList<String> patterns = new ArrayList<String>();
	private ArrayList<Sound> sounds = new ArrayList<Sound>();
	private Object[] group;
	private int priority;
	private Position position;
	private boolean loop;
	
	public SoundBank(int priority, String pattern, boolean loop) {
		this.priority = priority;
		this.loop = loop;
		addPattern(pattern);
	}
	
	public SoundBank(int priority, boolean loop) {
		this.priority = priority;
		this.loop = loop;
	}
	
	private SoundBank() {
		
	}
	
	public SoundBank copy() {
		SoundBank copy = new SoundBank();
		
		copy.priority = this.priority;
		// The position is shared by reference with the original, while the clips are created again
		// through addPattern.
		copy.position = this.position;
		copy.loop = this.loop;
		
		// Replaying each pattern loads fresh clips, so pausing or repositioning the copy leaves
		// the original's clips alone.
		for(String pattern : patterns){
			copy.addPattern(pattern);
		}
		
		return copy;
	}
	
	public SoundBank(int priority, String pattern, Position position, boolean loop) {
		this.priority = priority;
		this.position = position; 
		this.loop = loop;
		addPattern(pattern);
	}
	
	public void position(Position position) {
		this.position = position;
		for(Sound sound : sounds) {
			sound.position(position);
		}
	}
	
	/**
	 * Fills %d with 1, 2, 3 and so on, and stops at the first missing file or the first clip that
	 * fails to load. "SonicBoom%d.wav" with files 1 to 3 gives three clips. The pattern is kept
	 * even when nothing loads.
	 */
	public void addPattern(String pattern) {
		int i = 1;
		while(true) {
			String filename = String.format(pattern, i);
			if(SoundLoader.instance.exists(filename)) {
				try {
					Sound clip = SoundClipFactory.instance.createSoundClip(filename, group, priority, loop);
					// Gives each new clip the bank's current position, which may still be null if
					// none was set.
					clip.position(position);
					sounds.add(clip);
					i ++;
				}
				catch (Exception e) {
					Log.error("Error loading sound bank item " + filename, e);
					break;
				}
			}
			else {
				break;
			}
		} 
		patterns.add(pattern);
	}
	
	public void stopAll() {
		for(Sound sound : sounds) {
			sound.pause();
		}
	}

	public boolean isEmpty() {
		return sounds.isEmpty();
	}
	
	/**
	 * Picks uniformly among the loaded clips; callers check isEmpty first, as SonicBoom does.
	 */
	public Sound random() {
		return sounds.get(Random.nextInt(sounds.size()));
	}

	public boolean anyPlaying() {
		for(Sound sound : sounds) {
			if(sound.playing()) {
				return true;
			}
		}
		return false;
	}
}
