/*
 * Timed dialog step; a plain instance acts as a silent pause, hiding the bubble.
 */
package com.galverio.devastro;

public class DialogItem
{
  public float duration;

  public DialogItem(float duration)
  {
    this.duration = duration;
  }
}
