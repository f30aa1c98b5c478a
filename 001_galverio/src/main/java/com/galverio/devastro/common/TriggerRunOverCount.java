/*
 * Objective trigger that holds once a linked vehicle has run over at least a configured number of
 * actors, but only while an optional gate trigger holds. The vehicle and gate ids come from the
 * properties and are resolved in link(). Without a resolved vehicle it never holds; without a gate
 * it is always active. While it is active and the target is unreached, render() shows progress as
 * a count over the target.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

public class TriggerRunOverCount extends TriggerBase {
  private int linkVehicleId;
  private Vehicle linkVehicle;

  private boolean isObjective;
  private MultilanguageString objectiveText = new MultilanguageString();
  private int runOverCount;
  private int linkTriggerId;
  private Trigger linkTrigger;

  public TriggerRunOverCount(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext);
    linkVehicleId = properties.get("linkVehicle").toInt();
    isObjective = properties.get("isObjective").toBoolean();
    objectiveText.set(properties.get("objectiveText").toString(), true);
    runOverCount = properties.get("runOverCount").toInt();
    linkTriggerId = properties.get("linkTrigger").toInt();
  }

  @Override
  public boolean eval() {
    // If the gate stops holding, eval() drops back to false even after the count was reached.
    if (activated()) {
      return reached();
    }
    return false;
  }

  private boolean reached() {
    return linkVehicle != null && linkVehicle.getNumActorsRunOver() >= runOverCount;
  }

  private boolean activated() {
    // A null gate (id absent from the map, or not a trigger) means the trigger is always active.
    return linkTrigger == null || gameContext.game.getTriggerEvaluator().eval(linkTrigger);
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
    Object linkVehicleObject = objects.get(linkVehicleId);
    if (linkVehicleObject != null) {
      if (linkVehicleObject instanceof Vehicle) {
        linkVehicle = (Vehicle) linkVehicleObject;
      } else {
        Log.debug("TriggerRunOverCount " + getClass().toString() + " is linked to an incorrect type (not a vehicle).");
      }
    }

    Object linkTriggerObject = objects.get(linkTriggerId);
    if (linkTriggerObject != null) {
      if (linkTriggerObject instanceof Trigger) {
        linkTrigger = (Trigger) linkTriggerObject;
      } else {
        Log.debug("TriggerRunOverCount " + getClass().toString() + " is linked to an incorrect type (not a trigger).");
      }
    }

    if (linkTrigger == null) {
      Log.debug("TriggerRunOverCount has no trigger");
    }
  }

  @Override
  public void render() {
    if (linkVehicle != null && activated() && !reached()) {
      // If no vehicle was linked, reached() is false and there is no count to show,
      // so no hint text is set.
      String text = linkVehicle.getNumActorsRunOver() + " / " + runOverCount;
      gameContext.gameView.getHintTextRenderer().setText(text);
    }
  }

  @Override
  public String toString() {
    return objectiveText.text;
  }

  @Override
  public boolean isObjective() {
    return isObjective;
  }
}
