/*
 * Objective trigger that counts Recruit actors with energy above zero on each eval(). It holds
 * only when that count is zero, which includes the case where no recruits exist.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerStayAlive extends TriggerBase {
  public TriggerStayAlive(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext);
  }

  @Override
  public boolean eval() {
    int numRecruitsAlive = 0;
    for (Actor actor : gameContext.game.getActors()) {
      if (actor instanceof Recruit) {
        Recruit recruit = (Recruit) actor;
        if (recruit.getEnergy().get() > 0) {
          numRecruitsAlive++;
        }

      }
    }
    // A single live recruit with energy 1 is enough to keep the result false.
    return numRecruitsAlive == 0;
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
    return Dictionary.translate("DontDie");

  }

  @Override
  public boolean isObjective() {
    return true;
  }
}
