/*
 * Button audio that plays the menu blip on hover and stays silent on click, through one lazily
 * created shared instance.
 */
package com.galverio.devastro;

public class ButtonAudioHotOnly implements ButtonAudio
{
	/** Singleton */
	private static ButtonAudioHotOnly instance = null;
	
	/** Get instance */
	public static ButtonAudioHotOnly getInstance()
	{
		if(instance == null) instance = new ButtonAudioHotOnly();
		
		return instance;
	}
	
	@Override
	public void press()
	{
	}

	@Override
	public void hot()
	{
		SoundManager.getInstance().getSound("MenuBlip.wav",
			SoundPriority.LOW).play();
	}

}
