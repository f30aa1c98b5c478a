/*
 * Trigger that holds when any child holds, asking the game's trigger evaluator about each child in
 * turn and stopping at the first true one.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerLogicalOr extends TriggerLogical {
  public TriggerLogicalOr(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext, properties);
  }

  @Override
  public boolean eval() {
    for (Trigger child : children) {
      if (gameContext.game.getTriggerEvaluator().eval(child)) {
        return true;
      }
    }
    // No children, or none true, gives false.
    return false;
  }
}
