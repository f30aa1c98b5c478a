/*
 * Holds an ordered list of timed DialogItems plus the number of actors the dialog needs;
 * DialogDirector steps through the list by index.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class Dialog
{
  private int numActorsRequired;
  private ArrayList<DialogItem> items;

  public Dialog(int numActorsRequired)
  {
    items = new ArrayList<DialogItem>();
    this.numActorsRequired = numActorsRequired;
  }

  public int getNumItems()
  {
    return items.size();
  }

  public DialogItem getItem(int index)
  {
    return items.get(index);
  }

  public int getNumActorsRequired()
  {
    return numActorsRequired;
  }

  public void addItem(DialogItem item)
  {
    // Null items are dropped, so indexes count only the items actually added.
    if (item != null)
      items.add(item);
  }

  public float getDuration()
  {
    // Sum of all item durations; items of 2.0 and 1.5 give 3.5.
    float duration = 0;

    for (DialogItem item : items)
      duration += item.duration;

    return duration;
  }
}
