/*
 * Cutscene fade-in item, written as a 'fadein' element carrying only its timestamp; it takes no
 * time itself.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

public class CutsceneItemFadeIn extends CutsceneItem
{

    @Override
    public Xml getXmlWriterElement()
    {
        Xml element = new Xml("fadein");
        element.addAttribute("timestamp", timestamp);

        return element;
    }


    @Override
    public float getDuration()
    {
        return 0;
    }
}
