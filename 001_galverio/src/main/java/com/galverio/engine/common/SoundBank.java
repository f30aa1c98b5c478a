package com.galverio.engine.common;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provide one or more sounds to be played from within a given context.
 * Implementation specific.
 *
 */
public class SoundBank {
	public final ArrayList<Sound> soundClips;

	/**
	 * Create a SoundBank of the sound files that match the provided regular expression.
	 * 
	 * @param regex The regular expression to match, see Pattern
	 * @param group The SoundGroup membership for playback
	 * @param priority The priority of playback
	 */
	public SoundBank(String regex, Object[] group, int priority) {
		// matches() requires the whole filename to match, not just part of it.
		soundClips = new ArrayList<Sound>();
		Pattern p = Pattern.compile(regex);
		// SoundLoader.instance and SoundClipFactory.instance must be set before any bank is built.
		for(String filename : SoundLoader.instance.list()) {
			Matcher m = p.matcher(filename);
			if(m.matches()) {
				Log.debug("Adding " + filename + " to sound bank.");
				soundClips.add(SoundClipFactory.instance.createSoundClip(filename, group, priority, false));
			}
		}
	}

	public Sound random() {
		// Picks any one clip from the bank.
		return Random.element(soundClips);
	}
}
