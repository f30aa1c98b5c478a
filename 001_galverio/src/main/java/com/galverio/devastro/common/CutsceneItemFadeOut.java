/*
 * Cutscene fade-out item, written as a 'fadeout' element carrying only its timestamp; it takes no
 * time itself.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

public class CutsceneItemFadeOut extends CutsceneItem
{

    @Override
    public Xml getXmlWriterElement()
    {
        Xml element = new Xml("fadeout");
        element.addAttribute("timestamp", timestamp);

        return element;
    }


    @Override
    public float getDuration()
    {
        return 0;
    }
}
