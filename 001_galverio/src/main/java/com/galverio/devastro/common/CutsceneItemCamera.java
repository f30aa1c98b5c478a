/*
 * Cutscene item that writes a camera change as a 'camera' element. setTarget decides whether x and
 * y are written and setZoom whether zoom is, and the item takes zero duration.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Xml;

public class CutsceneItemCamera extends CutsceneItem
{
    public Point target = new Point(0, 0);

    public boolean setTarget = false;

    public float zoom = 1.0f;

    public boolean setZoom = false;


    @Override
    public Xml getXmlWriterElement()
    {
        Xml element = new Xml("camera");
        element.addAttribute("timestamp", timestamp);

        if (setTarget)
        {
            element.addAttribute("x", target.x);
            element.addAttribute("y", target.y);
        }

        if (setZoom)
            element.addAttribute("zoom", zoom);

        return element;
    }


    @Override
    public float getDuration()
    {
        return 0;
    }
}
