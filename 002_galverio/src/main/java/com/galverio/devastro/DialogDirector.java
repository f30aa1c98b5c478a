/*
 * Plays one Dialog at a time over a set of Recruits, showing each DialogLine in a single speech
 * bubble above its speaker. play sets the dialog, the item index and the start time. update must
 * then be called regularly to move the bubble, switch items once their duration passes, and stop
 * at the end. Any actor whose energy falls below 0 ends the dialog.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class DialogDirector
{
  private Dialog dialog;
  private int currentItemIndex;
  private float currentItemStartTime;
  private HashMap<Integer, Recruit> actors = new HashMap<Integer, Recruit>();
  private ComicsTextActor comicsText;
  private GameContext gameContext;

  public DialogDirector(GameContext gameContext)
  {
    this.gameContext = gameContext;

    comicsText = new ComicsTextActor(gameContext, ComicsTextType.BUBBLE, new Point(0, 0));
    // The bubble starts hidden and is reused for every line.
    comicsText.hide();
  }

  public void play(Dialog newDialog, HashMap<Integer, Recruit> actorMap)
  {
    dialog = newDialog;
    currentItemIndex = 0;
    currentItemStartTime = gameContext.game.getTimer().getTime();
    // Each DialogLine's actorId must be a key in this map, because update looks up the speaker by
    // it.
    this.actors = actorMap;
  }

  public void update()
  {
    if (dialog != null)
    {
      for (Recruit recruit : actors.values())
      {
        if (recruit.getEnergy().get() < 0)
        {
          stop();
          return;
        }
      }

      float now = gameContext.game.getTimer().getTime();
      float currentItemAge = now - currentItemStartTime;

      // Requires at least one item, since an empty dialog makes getItem(0) throw.
      DialogItem currentItem = dialog.getItem(currentItemIndex);

      if (currentItemAge < currentItem.duration)
      {
        if (currentItem instanceof DialogLine)
        {
          DialogLine dialogLine = (DialogLine) currentItem;
          int actorId = dialogLine.actorId;
          Recruit actor = actors.get(actorId);

          // The bubble's visibility follows the speaker's on every update.
          if (actor.isHidden())
            comicsText.hide();
          else
            comicsText.show();

          comicsText.getBody().setPosition(actor.getBody().getPosition());
          // The bubble sits at an offset of (4, -60) from the speaker's position.
          comicsText.setRelativePosition(4, -60);
          // Each '|' in the text starts a new line in the bubble.
          comicsText.setText(dialogLine.text.split("\\|"));
        }
        else
          comicsText.hide();
      }
      else
      {
        // Switching happens on the first update after the item expires, and the new item is timed
        // from that update; a zero-duration item therefore passes on the next update with nothing
        // shown.
        if (currentItemIndex + 1 < dialog.getNumItems())
        {
          currentItemIndex++;
          currentItemStartTime = now;
        }
        else
          stop();
      }
    }
  }

  public void stop()
  {
    dialog = null;
    comicsText.hide();
  }
}
