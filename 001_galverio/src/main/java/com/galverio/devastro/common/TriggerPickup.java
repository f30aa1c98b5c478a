/*
 * Trigger that holds once a linked pickup has been collected. The constructor stores only the
 * pickup's id, and link() resolves it from the id-to-actor map. Until then, or if the id is absent
 * from the map, eval() stays false.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerPickup extends TriggerBase {
  private int linkPickupId;
  private Pickup linkPickup;

  private boolean isObjective;

  public TriggerPickup(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext);
    this.linkPickupId = properties.get("linkPickup").toInt();
    this.isObjective = properties.get("isObjective").toBoolean();
  }

  @Override
  public boolean eval() {
    return linkPickup != null && linkPickup.collected();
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
    Actor linkPickupObject = objects.get(linkPickupId);
    if (linkPickupObject != null) {
      linkPickup = (Pickup) linkPickupObject;
    }
  }

  @Override
  public void render() {
  }

  @Override
  public String toString() {
    // The label is always the same translated text, whichever pickup is linked.
    return Dictionary.translate("CollectPickup");
  }

  @Override
  public boolean isObjective() {
    return isObjective;
  }
}
