/*
 * An actor that shows a keyboard sprite centred on screen below the cutscene curtain, using frame
 * 1 while space counts as pressed and frame 0 otherwise. It has no body or sound source and
 * removes itself once duration has passed since the last setDuration call.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class KeyboardModel implements Actor
  {
  private GameContext gameContext;
  private Sprite sprite;
  private float duration;
  private boolean spacePressed;
  private float timeCreated;
    
  public KeyboardModel(GameContext gameContext, float duration, boolean spacePressed)
    {
    this.gameContext = gameContext;
    SpriteDefinition spriteDefinition = SpriteLoader.getSprite("keyboard");
    this.sprite = new Sprite(spriteDefinition);
    this.sprite.setLayer(Layer.KEYBOARD_ICON);
    this.spacePressed = spacePressed;
    // gameContext must be assigned first, because setDuration reads the game timer through it.
    this.setDuration(duration);
    gameContext.game.addActor(this);
    }
    
  /**
   * Restarts the lifetime clock, so each call keeps the icon for a fresh duration counted from
   * now.
   */
  public void setDuration(float duration)
    {
    this.duration = duration;
    this.timeCreated = this.gameContext.game.getTimer().now();
    }
    
  public void setSpacePressed(boolean spacePressed)
    {
    this.spacePressed = spacePressed;
    }
  
  @Override
  public void render()
    {
    // Centres frame 0 horizontally: an 800-wide screen and a 200-wide sprite give x = 300.
    float x = (Renderer.instance.width() - sprite.getSprite().getWidth(0)) / 2.0f;
    float y = CutsceneCurtain.ROLL_MAX_Y + 220.0f;
    this.sprite.setPosition(x, y);
    this.sprite.setCurrentFrame(spacePressed ? 1 : 0);
    Renderer.instance.drawSprite(this.sprite);
    }

  @Override
  public Energy getEnergy()
    {
    return EnergyInfinite.getInstance();
    }

  @Override
  public Body getBody()
    {
    return null;
    }

  @Override
  public void link(HashMap<Integer, Actor> objects)
    {
    }

  @Override
  public float think()
    {
    // The strict comparison removes it on the first think after timeCreated + duration.
    if (this.timeCreated + duration < gameContext.game.getTimer().now())
      gameContext.game.removeActor(this);
    return 0.0f;
    }

  @Override
  public void destroy()
    {
    // Nothing to do
    }

  @Override
  public SoundSource getSoundSource()
    {
    return null;
    }
  }
