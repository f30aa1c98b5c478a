/*
 * A level actor that waits for a linked trigger, then damages every living FurBall, Alien, Brain
 * and Robot actor once and removes itself. Construction reads the trigger id, link resolves it
 * after all objects exist, and think polls it.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

public class KillAllEnemy implements Actor
  {
  private static float THINK_INTERVAL = 1.0f;
  private static float DAMAGE = 3.0f;
  private static Class<?> [] enemyClasses = { FurBall.class, Alien.class, Brain.class, Robot.class };

  private GameContext gameContext;
  private int linkTriggerId;
  private Trigger linkTrigger;

  public KillAllEnemy(GameContext context, HashMap<String, PropertyValue> properties)
    {
    this.gameContext = context;
    // The properties must contain linkTrigger; get returns null for a missing key, and calling
    // toInt on it throws NullPointerException.
    this.linkTriggerId = properties.get("linkTrigger").toInt();
    gameContext.game.addActor(this);
    }

  @Override
  public float think()
    {
    // Without a resolved trigger it asks never to think again; with one it evaluates it every
    // THINK_INTERVAL.
    if (this.linkTrigger != null)
      {
      boolean result = gameContext.game.getTriggerEvaluator().eval(this.linkTrigger);
      if (result)
        {
        for (Actor a : gameContext.game.getActors())
          {
          if (ActorClass.isInstance(a, enemyClasses))
            a.getEnergy().damage(DAMAGE);
          }
        gameContext.game.removeActor(this);
        }
      return THINK_INTERVAL;
      }
    return Game.THINK_NEVER;
    }

  @Override
  public void render()
    {
    }

  @Override
  public Energy getEnergy()
    {
    return EnergyInfinite.getInstance();
    }

  @Override
  public Body getBody()
    {
    // Nothing to do
    return null;
    }

  @Override
  public void destroy()
    {
    // Nothing to do
    }

  @Override
  public void link(HashMap<Integer, Actor> objects)
    {
    // A missing id leaves the trigger null silently; an object of another type is only logged at
    // debug level.
    Object linkTriggerObject = objects.get(this.linkTriggerId);
    if (linkTriggerObject != null)
      if (linkTriggerObject instanceof Trigger)
        this.linkTrigger = (Trigger) linkTriggerObject;
      else
        Log.debug("KillAllEnemy is linked to an incorrect type (not a trigger).");
    }

  @Override
  public SoundSource getSoundSource()
    {
    return null;
    }
  }
