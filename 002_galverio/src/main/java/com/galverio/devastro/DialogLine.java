/*
 * Dialog step in which the actor keyed by actorId says text, with '|' splitting the bubble into
 * lines.
 */
package com.galverio.devastro;

public class DialogLine extends DialogItem
{
  public int actorId;
  public String text;

  public DialogLine(float duration, int actorId, String text)
  {
    super(duration);
    this.actorId = actorId;
    this.text = text;
  }
}
