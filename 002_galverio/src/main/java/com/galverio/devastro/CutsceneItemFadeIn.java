/*
 * Fade-in item with zero duration, written as a fadein element carrying only its timestamp.
 */
package com.galverio.devastro;

public class CutsceneItemFadeIn extends CutsceneItem
{
  public float				getDuration()
  {
    return 0.0f;
  }

  public XmlWriterElement	getXmlWriterElement()
  {
    XmlWriterElement	ret = new XmlWriterElement("fadein");

    ret.addAttribute("timestamp", this.timestamp);
    return ret;
  }
}
