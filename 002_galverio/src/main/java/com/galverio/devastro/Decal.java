/*
 * Places a sprite in the world, built either from a DecalType or from a property map, and looks up
 * its Variant for the sprite and frame. initialize copies the type's lifetime and layer, builds a
 * Body sized to frame 0 and registers the actor with the game. render converts the body position
 * to screen coordinates each frame, so code that moves the body is followed, as Debris does with
 * its shadow. think removes the decal once its lifetime has passed.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class Decal implements Actor
{
  /**
   * Value returned by every think call.
   */
  private static float THINK_INTERVAL = 0.5f;

  private SpriteInstance spriteInstance;
  private float lifetime;
  private float timeCreated;
  private GameContext gameContext;
  private Body body;
  private boolean hidden = false;
  private DecalType type;
  /**
   * Draw scale applied on each render; stays 1.0 until setScale is called.
   */
  private float scale = 1.0f;

  public Decal(GameContext gameContext, DecalType type, Point position)
  {
    this.gameContext = gameContext;
    this.type = type;

    Variant variant = VariantLoader.getInstance().getVariant(type.variantName);

    // A missing variant is only logged before initialize is called.
    if (variant == null)
      Logger.getRootLogger().error("Cannot find Variant " + type.variantName + " for DecalType " + type.toString());

    initialize(variant, position);
  }

  public Decal(GameContext gameContext, HashMap<String, PropertyValue> properties)
  {
    this.gameContext = gameContext;

    // Reads the keys variant, x and y from the map.
    String variantName = properties.get("variant").toString();

    float x = properties.get("x").toFloat();
    float y = properties.get("y").toFloat();

    Variant variant = VariantLoader.getInstance().getVariant(variantName);

    boolean initialized = false;

    // The first DecalType whose variantName equals the map's variant is used; with no match,
    // nothing is initialized and the decal is never added to the game.
    for (DecalType decalType : DecalType.values())
    {
      if (decalType.variantName.equals(variantName))
      {
        type = decalType;
        initialize(variant, new Point(x, y));
        initialized = true;
        break;
      }
    }

    if (!initialized)
      Logger.getRootLogger().error("Cannot find a DecalType with Variant " + variantName);
  }

  private void initialize(Variant variant, Point position)
  {
    lifetime = type.lifetime;

    Sprite sprite = SpriteLoader.getInstance().getSprite(variant.spriteName);

    spriteInstance = new SpriteInstance(sprite);
    // The frame comes from the variant rather than being picked at random.
    spriteInstance.setCurrentFrame(variant.spriteFrame);
    spriteInstance.setLayer(type.layer);

    body = new Body(this, Material.NONE);
    body.addBox(sprite.getFrame(0).width, sprite.getFrame(0).height);
    body.setPosition(position);

    timeCreated = gameContext.game.getTimer().getTime();

    gameContext.game.addActor(this);
  }

  public void setScale(float scale)
  {
    this.scale = scale;
  }

  public void hide()
  {
    this.hidden = true;
  }

  public void show()
  {
    this.hidden = false;
  }

  @Override
  public void destroy()
  {
  }

  @Override
  public Body getBody()
  {
    return body;
  }

  @Override
  public Energy getEnergy()
  {
    return EnergyInfinite.getInstance();
  }

  @Override
  public void link(HashMap<Integer, Actor> objects)
  {
  }

  @Override
  public void render()
  {
    if (!hidden)
    {
      // Recomputed from the camera on every render rather than stored, so both camera moves and
      // body moves show up.
      spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()));
      spriteInstance.setScale(scale, scale);
      Renderer.drawSprite(spriteInstance);
    }
  }

  @Override
  public float think()
  {
    // A lifetime of 0 means permanent; EXPLOSION_SMUDGE_1, with 600, is removed once the timer
    // passes timeCreated + 600.
    if (lifetime != 0)
    {
      float now = gameContext.game.getTimer().getTime();

      if (timeCreated + lifetime < now)
        gameContext.game.removeActor(this);
    }

    return THINK_INTERVAL;
  }

  @Override
  public SoundSource getSoundSource()
  {
    return null;
  }
}
