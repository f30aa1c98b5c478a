/*
 * Countdown trigger that registers itself as a game actor so it receives think() and render()
 * calls. It waits until an optional linked trigger holds, or starts at once without one, then
 * counts down timeLimit seconds from that moment. Meanwhile it shows the formatted remaining time
 * as blinking hint text. It holds once the time runs out, and at that point it removes itself from
 * the game.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

public class TriggerTimeLimit implements Actor, Trigger {
  /**
   * These are seconds: the hint blinks during the first 3.3 s after activation and the last 10 s
   * before expiry.
   */
  private static float BLINK_DURATION_BEGIN = 3.3f;
  private static float BLINK_DURATION_END = 10f;

  private GameContext gameContext;

  private Body body;

  private int linkTriggerId;
  private Trigger linkTrigger;

  private boolean activated;
  private float timeActivated;
  private float timeLimit;
  private float timeRemaining;
  private String timeRemainingFormatted;

  private MultilanguageString objectiveText = new MultilanguageString();
  private boolean isObjective;

  public TriggerTimeLimit(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    this.gameContext = gameContext;

    // A body at the origin with Material.NONE lets this trigger satisfy the Actor interface's
    // getBody().
    body = new Body(this, Material.NONE);
    body.setPosition(0, 0);

    this.timeLimit = properties.get("timeLimit").toFloat();
    this.isObjective = properties.get("isObjective").toBoolean();
    this.objectiveText.set(properties.get("objectiveText").toString(), true);
    this.linkTriggerId = properties.get("linkTrigger").toInt();

    gameContext.game.addActor(this);
  }

  @Override
  public float think() {
    float now = gameContext.game.getTimer().now();

    if (!activated) {
      if (linkTrigger == null || gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
        activated = true;
        timeActivated = now;
      }
    }

    if (activated) {
      // Clamped at 0. For example, timeLimit 60 activated at t=5 gives 15 at t=50 and 0 from t=65
      // on.
      timeRemaining = Math.max(0, timeLimit - (now - timeActivated));
      timeRemainingFormatted = TimeFormat.format(timeRemaining);

      if (timeRemaining == 0) {
        gameContext.game.removeActor(this);
      }
    }

    return 0;
  }

  @Override
  public void render() {
    boolean shouldRender;

    if (activated) {
      // Blink?
      shouldRender = true;
      // (int)(timeRemaining * 5) % 2 changes every 0.2 s, so inside either blink window the text
      // is hidden on every other 0.2 s step.
      if ((timeRemaining < BLINK_DURATION_END || (timeLimit - timeRemaining) < BLINK_DURATION_BEGIN) && (int) (timeRemaining * 5) % 2 == 0) {
        shouldRender = false;
      }
    } else {
      shouldRender = false;
    }

    if (shouldRender) {
      gameContext.gameView.getHintTextRenderer().setText(timeRemainingFormatted);
    }
  }

  @Override
  public void destroy() {
  }

  @Override
  public void link(HashMap<Integer, Actor> objects) {
    Object linkTriggerObject = objects.get(linkTriggerId);
    if (linkTriggerObject != null) {
      if (linkTriggerObject instanceof Trigger) {
        linkTrigger = (Trigger) linkTriggerObject;
      } else {
        Log.debug("TriggerTimeLimit " + getClass().toString() + " is linked to an incorrect type (not a trigger).");
      }
    }

    if (linkTrigger == null) {
      Log.debug("TriggerTimeLimit has no trigger");
    }
  }

  @Override
  public Energy getEnergy() {
    return EnergyInfinite.getInstance();
  }

  @Override
  public Body getBody() {
    return body;
  }

  @Override
  public SoundSource getSoundSource() {
    return null;
  }

  @Override
  public String toString() {
    return objectiveText.text;
  }

  @Override
  public boolean eval() {
    return activated && timeRemaining == 0;
  }

  @Override
  public boolean isObjective() {
    return isObjective;
  }
}
