/*
 * Maps elapsed time to a stored frame number at a fixed frames-per-second rate.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class FrameSequence
{
	private ArrayList<Integer> frames;
	private int fps;
	private boolean loop;
	
	public FrameSequence()
	{
		frames = new ArrayList<Integer>();
		fps = 1;
		loop = true;
	}
	
	public void setFps(int fps)
	{
		this.fps = fps;
	}
	
	public int getFps()
	{
		return fps;
	}
	
	public void setLoop(boolean loop)
	{
		this.loop = loop;
	}
	
	public void addFrame(int frame)
	{
		frames.add(frame);
	}
	
	/**
	 * With fps 5 and time 1.3 the index is 6. With four frames this gives 6 % 4 = 2 when looping,
	 * or index 3 otherwise. At least one frame is needed.
	 */
	public int getCurrentFrame(float time)
	{
		int currentFrameIndex = (int)(time * fps);

		if (loop)
			currentFrameIndex = currentFrameIndex % frames.size();
		else
			currentFrameIndex = Math.min(currentFrameIndex, frames.size() - 1);

		return frames.get(currentFrameIndex);
	}
}
