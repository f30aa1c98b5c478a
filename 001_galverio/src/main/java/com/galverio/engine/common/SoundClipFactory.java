package com.galverio.engine.common;

/**
 * Factory that can create various implementations of the sound clip interface.
 * Each SoundClip carries a link to it's group. This is used to batch control
 * a variety of sound clips that are part of a system.
 *
 */
public abstract class SoundClipFactory {
	/**
	 * This global must be assigned before SoundBank or any other caller creates clips.
	 */
	public static SoundClipFactory instance;

	/**
	 * Stream or load the source to create a new SoundClip.
	 * @param source The source filename to use for this sound clip.
	 * @param priority The priority to use while preloading and placing in the mixer.
	 * @param loop True to loop this clip.
	 * @return A SoundClip, or derivative thereof.
	 */
	public abstract Sound createSoundClip(String source, Object[] group, int priority, boolean loop);

	/**
	 * Create a SoundClip that is a duplicate of an existing sound clip.
	 *
	 * @return A SoundClip, or derivative thereof.
	 */
	public abstract Sound createSoundClip(Sound clip);
}
