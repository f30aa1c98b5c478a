/*
 * Holds one timed dialog line, the speaking actor's id plus its text, and turns it into a "line"
 * XML element carrying duration, actorId and the packed text as attributes.
 */
package com.galverio.devastro;

public class DialogItemLine extends DialogItem
{
	public int actorId;
	public MultilanguageString text = new MultilanguageString();
	
	public DialogItemLine(float duration, int actorId, String text)
	{
		super(duration);
		
		this.actorId = actorId;
		this.text.set(text, true);
	}
	
	public XmlWriterElement getXmlWriterElement()
	{
		XmlWriterElement e = new XmlWriterElement("line");
		
		e.addAttribute("duration", duration);
		e.addAttribute("actorId", actorId);
		e.addAttribute("text", text.pack());
		
		return e;
	}
}
