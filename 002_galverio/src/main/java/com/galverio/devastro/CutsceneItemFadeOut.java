/*
 * Fade-out item with zero duration, written as a fadeout element carrying only its timestamp.
 */
package com.galverio.devastro;

public class CutsceneItemFadeOut extends CutsceneItem
{
  public float				getDuration()
  {
    return 0.0f;
  }

  public XmlWriterElement	getXmlWriterElement()
  {
    XmlWriterElement	ret = new XmlWriterElement("fadeout");

    ret.addAttribute("timestamp", this.timestamp);
    return ret;
  }
}
