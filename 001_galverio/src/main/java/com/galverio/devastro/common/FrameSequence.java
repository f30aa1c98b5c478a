package com.galverio.devastro.common;

import java.util.ArrayList;

/**
 * Represents sequence of animation frames.
 * We have one sprite, that contains all animation frames in it's
 * definition. But we want to show only some frames from it. So
 * we have FrameSequence.
 */
public class FrameSequence {
	/**
	 * Animation frames - sequence list
	 */
	private ArrayList<Integer> frames = new ArrayList<Integer>();
	
	/**
	 * Animation frames per second
	 */
	private int fps = 1;
	
	/**
	 * Are frames looping or not?
	 */
	private boolean loop = true;
	
	
	/**
	 * Default constructor 
	 */
	public FrameSequence() {
	}

	
	/**
	 * Set animation frames rate
	 * 
	 * @param fps Frames per second
	 */
	public void setFps(int fps) {
		// fps of 0 makes getCurrentFrame always return the first frame.
		this.fps = fps;
	}

	
	/**
	 * Get animation frames rate
	 * 
	 * @return Frames per second
	 */
	public int getFps() {
		return fps;
	}


	/**
	 * Should be animation repeated or not?
	 * 
	 * @param loop True means, that it will be repeated, false otherwise
	 */
	public void setLoop(boolean loop) {
		this.loop = loop;
	}
	
	
	/**
	 * Add frame to sequence
	 * 
	 * @param frame Index of frame index from sprite, that
	 *              will be added to sequence
	 */
	public void addFrame(int frame) {
		frames.add(frame);
	}
	
	
	/**
	 * Remove frame from sequence
	 * 
	 * @param frame Index of frame index from sprite, that
	 *              will be removed from sequence
	 */
	public void removeFrame(int frame) {
		// Removes by value and not by position, and only the first occurrence of that frame.
		frames.remove(Integer.valueOf(frame));
	}
	
	
	/**
	 * Gets frame index of current frame in sequence
	 * 
	 * @param time Number of seconds since animation started
	 * @return Index of frame index from sprite definition
	 */
	public int getCurrentFrame(float time) { 
		// For example, at fps 5 and time 1.3 s this gives index 6, truncated toward zero.
		int currentFrameIndex = (int)(time*fps);
		// The sequence must contain at least one frame; with none, the modulo and the lookup both
		// fail.
		if (loop) {
			// looping
			currentFrameIndex %= frames.size();
		}
		else {
			// not looping
			currentFrameIndex = Math.min(currentFrameIndex, frames.size()-1);
		}
		// get index from all defined frames in sequence
		return frames.get(currentFrameIndex);
	}
	
}
