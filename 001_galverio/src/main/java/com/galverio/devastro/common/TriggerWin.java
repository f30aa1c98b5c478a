/*
 * Proxy trigger that only reports what its linked trigger evaluates to.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerWin extends TriggerProxy {
  public TriggerWin(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext, properties);
  }
}
