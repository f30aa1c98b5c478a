/*
 * Button audio with a click sound on press and a blip on hover, each fetched at low priority on
 * every call, through one shared instance.
 */
package com.galverio.devastro;

public class ButtonAudioNormal implements ButtonAudio
{
	/** Singleton */
	private static ButtonAudioNormal instance = null;
	
	/** Get instance */
	public static ButtonAudioNormal getInstance()
	{
		if(instance == null) instance = new ButtonAudioNormal();
		
		return instance;
	}
	
	@Override
	public void press()
	{
		SoundManager.getInstance().getSound("MenuClick.wav", SoundPriority.LOW).play();
	}

	@Override
	public void hot()
	{
		SoundManager.getInstance().getSound("MenuBlip.wav", SoundPriority.LOW).play();
	}

}
