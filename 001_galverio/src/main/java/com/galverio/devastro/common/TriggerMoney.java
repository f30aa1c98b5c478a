/*
 * Objective trigger that holds once the shared inventory's money reaches an amount read from the
 * properties. Until then, render() writes a translated money-status hint. It never asks to think
 * and links to nothing.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerMoney extends TriggerBase {
  private boolean isObjective;
  private MultilanguageString objectiveText = new MultilanguageString();

  private int amount;

  public TriggerMoney(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    super(gameContext);
    this.isObjective = properties.get("isObjective").toBoolean();
    this.objectiveText.set(properties.get("objectiveText").toString(), true);
    this.amount = properties.get("amount").toInt();
  }

  @Override
  public boolean eval() {
    return reached();
  }

  private boolean reached() {
    // The bound is inclusive, so with amount 100, money of exactly 100 already counts as reached.
    return gameContext.sharedInventory.money >= amount;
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
    if (!reached()) {
      String text = Dictionary.translate("MoneyStatus", gameContext.sharedInventory.money, amount);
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
