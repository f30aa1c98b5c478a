/*
 * Parser element for a fadein tag whose only allowed attribute, timestamp, sets the start time of
 * the fade-in item it creates.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CutsceneLoaderElementFadeIn extends ElementAdapter
{

	public CutsceneLoaderElementFadeIn(String elemName)
	{
		super(elemName);
		fadeIn = new CutsceneItemFadeIn();
	}

	public void addAttrib(String name, String value)
    throws IllegalAttrib
	{
		if (name.equals("timestamp"))
			fadeIn.timestamp =  Float.valueOf(value).floatValue();
		else 
			throw new IllegalAttrib(name, value);
	}

	public CutsceneItemFadeIn fadeIn;
}
