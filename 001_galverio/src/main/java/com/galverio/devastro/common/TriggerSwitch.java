/*
 * Inherits the linked-trigger id and link() from the proxy base but reports its own stored value.
 * think() flips that value once, the first time the linked trigger holds.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

/**
 * Trigger which switches its initial value (TRUE/FALSE) after the linked trigger is triggered.
 */
public class TriggerSwitch extends TriggerProxy {
  private boolean value;
  private boolean switched;

  public TriggerSwitch(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext, properties);
    this.value = properties.get("value").toBoolean();
  }

  @Override
  public boolean eval() {
    return value;
  }

  @Override
  public float think() {
    if (!switched) {
      if (linkTrigger != null && gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
        value = !value;
        switched = true;
        // After flipping, think() returns THINK_NEVER. Before that, returning 0 keeps it polling.
        return Game.THINK_NEVER;
      }
    }
    return 0;
  }
}
