/*
 * Objective trigger that holds while at least a configured number of sheep are alive. On each
 * eval() it counts sheep actors with energy above zero.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerSheepAlive extends TriggerBase {
  private int minSheepAlive;

  public TriggerSheepAlive(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext);
    this.minSheepAlive = properties.get("minSheepAlive").toInt();
  }

  @Override
  public boolean eval() {
    int numSheepAlive = 0;
    for (Actor actor : gameContext.game.getActors()) {
      if (actor instanceof Sheep) {
        Sheep sheep = (Sheep) actor;
        if (sheep.getEnergy().get() > 0) {
          numSheepAlive++;
        }
      }
    }
    // The bound is inclusive: minSheepAlive 3 with 3 live sheep holds, and a minimum of 0 always
    // holds.
    return numSheepAlive >= minSheepAlive;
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
  }

  @Override
  public void render() {
  }

  @Override
  public String toString() {
    return Dictionary.translate("ProtectTheSheep");
  }

  @Override
  public boolean isObjective() {
    return true;
  }
}
