/*
 * Silent button audio: both hooks do nothing, and one lazily created instance serves every caller.
 */
package com.galverio.devastro;

public class ButtonAudioNone implements ButtonAudio
{
	/** Singleton */
	private static ButtonAudioNone instance = null;
	
	/** Get instance */
	public static ButtonAudioNone getInstance()
	{
		if(instance == null) instance = new ButtonAudioNone();
		
		return instance;
	}

	@Override
	public void press()
	{
	}

	@Override
	public void hot()
	{
	}
}
