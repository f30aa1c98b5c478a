/*
 * Objective trigger that holds when every living sheep among the game's actors is in the PARKED
 * state. Dead sheep, with energy zero or below, are ignored.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerSheepInPen extends TriggerBase {
  public TriggerSheepInPen(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext);
  }

  @Override
  public boolean eval() {
    for (Actor actor : gameContext.game.getActors()) {
      if (actor instanceof Sheep) {
        Sheep sheep = (Sheep) actor;
        if (sheep.getEnergy().get() > 0 && !sheep.getState().equals(SheepState.PARKED)) {
          // Returns on the first living sheep that is not parked. With no living sheep the loop
          // finds none and the trigger holds.
          return false;
        }
      }
    }
    return true;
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
    return Dictionary.translate("GetSheepIntoPen");
  }

  @Override
  public boolean isObjective() {
    return true;
  }
}
