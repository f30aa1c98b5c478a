package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerRemoveMines extends TriggerBase {
  public TriggerRemoveMines(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext);
  }

  @Override
  public boolean eval() {
    // Only mines with energy above zero count, so destroyed mines still present as actors do not
    // block the objective.
    int numMines = 0;
    for (Actor actor : gameContext.game.getActors()) {
      if (actor instanceof Mine) {
        Mine mine = (Mine) actor;
        if (mine.getEnergy().get() > 0) {
          numMines++;
        }
      }
    }
    // Also true when the level has no mines at all.
    return numMines == 0;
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
    return Dictionary.translate("RemoveAllLandmines");
  }

  @Override
  public boolean isObjective() {
    return true;
  }
}
