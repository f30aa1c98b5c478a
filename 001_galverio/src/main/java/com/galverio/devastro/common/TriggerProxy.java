/*
 * Base for triggers that forward to another trigger chosen by id. The constructor reads the id
 * from the "linkTrigger" property, and link() later resolves it against the id-to-actor map. After
 * that, eval(), toString() and isObjective() delegate to the resolved trigger. Before linking, or
 * if resolution fails, eval() and isObjective() return false and toString() returns null.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

/**
 * A trigger which confirms another linked trigger.
 */
public class TriggerProxy extends TriggerBase {
  protected int linkTriggerId = 0;
  protected Trigger linkTrigger = null;

  public TriggerProxy(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext);
    load(properties);
  }

  private void load(HashMap<String, PropertyValue> properties) {
    linkTriggerId = properties.get("linkTrigger").toInt();
    // Id 0 means "no link": it is only logged here, and link() skips the lookup for it.
    if (linkTriggerId == 0) {
      Log.debug("Proxy " + getClass().toString() + " is not linked to any trigger.");
    }
  }

  @Override
  public boolean eval() {
    if (linkTrigger != null) {
      return gameContext.game.getTriggerEvaluator().eval(linkTrigger);
    }
    return false;
  }

  @Override
  public float think() {
    return Game.THINK_NEVER;
  }

  @Override
  public void destroy() {
  }

  @Override
  public void link(HashMap<Integer, Actor> objects) {
    if (linkTriggerId != 0) {
      Object linkObject = objects.get(linkTriggerId);
      if (linkObject != null) {
        // A non-trigger actor under the id is logged and leaves linkTrigger null.
        if (linkObject instanceof Trigger) {
          linkTrigger = (Trigger) linkObject;
        } else {
          Log.debug("Proxy " + getClass().toString() + " is linked to an incorrect type (not a trigger).");
        }
      }
    }
  }

  @Override
  public void render() {
  }

  @Override
  public String toString() {
    if (linkTrigger != null) {
      return linkTrigger.toString();
    }
    return null;
  }

  @Override
  public boolean isObjective() {
    if (linkTrigger != null) {
      return linkTrigger.isObjective();
    }
    // default is false
    return false;
  }
}
