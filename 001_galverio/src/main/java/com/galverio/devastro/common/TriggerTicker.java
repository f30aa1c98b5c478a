/*
 * Time-driven trigger whose result is computed in think() and only read back by eval(), so eval()
 * reflects the last think() call. The linked trigger's id is loaded from the properties and
 * resolved in link(). Each think() samples the game timer and updates lastResult from the link's
 * state and the last firing time.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

/**
 * While the linked trigger holds, ticker returns TRUE for _duration_ seconds every _interval_ seconds.
 * Returns FALSE otherwise.
 */
public class TriggerTicker extends TriggerBase {
  private Trigger linkTrigger;
  private int linkTriggerId;
  private float interval;
  private float duration;

  private float lastFired;
  private boolean lastResult;

  public TriggerTicker(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext);
    load(properties);
  }

  private void load(HashMap<String, PropertyValue> properties) {
    linkTriggerId = properties.get("linkTrigger").toInt();
    interval = properties.get("interval").toFloat();
    duration = properties.get("duration").toFloat();
  }


  @Override
  public boolean eval() {
    return lastResult;
  }

  @Override
  public float think() {
    float now = gameContext.game.getTimer().now();
    if (gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
      // lastFired 0 means never fired. With interval 5 and duration 1, firing at t=10 gives true
      // until t=11, then false until just past t=15, when it fires again.
      if (lastFired == 0 || lastFired + interval < now) {
        lastFired = now;
        lastResult = true;
      } else if (lastFired + duration > now) {
        lastResult = true;
      } else {
        lastResult = false;
      }
    } else {
      // A false link resets the result but not lastFired, so the cycle resumes from the earlier
      // firing time.
      lastResult = false;
    }

    return 0;
  }

  @Override
  public void destroy() {
  }

  @Override
  public void link(HashMap<Integer, Actor> objects) {
    // Link trigger.
    Object linkTriggerObject = objects.get(linkTriggerId);
    if (linkTriggerObject != null && linkTriggerObject instanceof Trigger) {
      linkTrigger = (Trigger) linkTriggerObject;
    } else {
      Log.debug("No trigger linked to TriggerTicker.");
    }
  }

  @Override
  public void render() {
  }

  @Override
  public String toString() {
    return "TriggerTicker";
  }

  @Override
  public boolean isObjective() {
    return false;
  }
}
