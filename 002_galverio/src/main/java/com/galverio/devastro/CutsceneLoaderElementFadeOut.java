/*
 * Parser element for a fadeout tag; timestamp sets the fade-out item's start time and any other
 * attribute throws IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CutsceneLoaderElementFadeOut extends ElementAdapter
{

    public CutsceneLoaderElementFadeOut(String elemName)
    {
        super(elemName);
        fadeOut = new CutsceneItemFadeOut();
    }

    public void addAttrib(String name, String value)
        throws IllegalAttrib
    {
        // A non-numeric timestamp throws NumberFormatException from Float.valueOf.
        if(name.equals("timestamp"))
            fadeOut.timestamp = Float.valueOf(value).floatValue();
        else
            throw new IllegalAttrib(name, value);
    }

    public CutsceneItemFadeOut fadeOut;
}
