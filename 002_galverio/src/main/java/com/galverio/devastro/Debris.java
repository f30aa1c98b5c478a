/*
 * Animates one piece of thrown debris using the values of a DebrisType. The constructor picks a
 * random sprite frame, places a Body and a BLOB_DEBRIS decal at the spawn point, and registers the
 * actor with the game. Each think works out how far along its flight the piece is, moves the decal
 * along the ground, lifts the sprite by a sine arc, and updates the sprite's scale and layer.
 * render only draws the result. destroy removes the decal together with the piece.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Debris implements Actor
{
  /**
   * Random travel direction, drawn once per piece; think moves the piece against it, subtracting
   * speed times elapsed time times each component from the body position.
   */
  private Vector2d direction = new Vector2d(0.5f - Random.nextFloat(), 0.5f - Random.nextFloat());
  private Decal blob;
  private SpriteInstance spriteInstance;
  private float timeCreated;
  private GameContext gameContext;
  private Body body;
  private boolean hidden = false;
  /**
   * Scratch point reused by every think, first for the ground position and then for the lifted
   * sprite position.
   */
  private Point position = new Point();
  private DebrisType debrisType;

  public Debris(GameContext gameContext, Point position, DebrisType debrisType)
  {
    this.gameContext = gameContext;
    this.debrisType = debrisType;

    Sprite sprite = SpriteLoader.getInstance().getSprite(debrisType.spriteName);

    spriteInstance = new SpriteInstance(sprite);
    spriteInstance.setCurrentFrame(Random.nextInt(sprite.getNumFrames()));

    body = new Body(this, Material.NONE);
    // The collision box takes the size of frame 0, whichever frame was picked.
    body.addBox(sprite.getFrame(0).width, sprite.getFrame(0).height);
    body.setPosition(position);

    blob = new Decal(gameContext, DecalType.BLOB_DEBRIS, body.getPosition());

    timeCreated = gameContext.game.getTimer().getTime();

    gameContext.game.addActor(this);
  }

  public void hide()
  {
    hidden = true;
  }

  public void show()
  {
    hidden = false;
  }

  @Override
  public void destroy()
  {
    // The shadow decal was added to the game as its own actor, so it has to be removed here as
    // well.
    gameContext.game.removeActor(blob);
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
      Renderer.drawSprite(spriteInstance);
  }

  @Override
  public float think()
  {
    // A lifetime of 0 skips this whole block, so such a piece is neither moved nor removed here.
    if (debrisType.lifetime != 0)
    {
      float now = gameContext.game.getTimer().getTime();

      if (timeCreated + debrisType.lifetime < now)
        gameContext.game.removeActor(this);
      else
      {
        float time = gameContext.game.getTimer().getTime() - timeCreated;
        // Motion stops at flyingTime: with flyingTime 1.2 and 2.0 elapsed, cappedTime stays 1.2,
        // so the piece rests speed*1.2 from its body position.
        float cappedTime = time > debrisType.flyingTime ? debrisType.flyingTime : time;

        position.x = body.getPosition().x - debrisType.speed * cappedTime * direction.x;
        position.y = body.getPosition().y - debrisType.speed * cappedTime * direction.y;

        // This equals sin(PI*cappedTime/flyingTime): 0 at the start (flyingTime/0 is Infinity, and
        // PI/Infinity is 0), a peak at half the flight, and 0 again on landing. With flyingTime
        // 1.0, cappedTime 0.5 and scaleFactor 2, scale is 0.5.
        float scale = (float) Math.sin(Math.PI / (debrisType.flyingTime / cappedTime)) / debrisType.scaleFactor;
        Layer layer = time > debrisType.flyingTime ? debrisType.layer : Layer.DEBRIS_FLYING;

        // The decal is moved before the lift below, so the shadow stays on the ground path while
        // the sprite rises above it.
        blob.getBody().setPosition(position);

        // With scale 0.5 and height 80, the sprite is drawn 40 units up.
        position.y -= scale * debrisType.height;

        spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(position));
        // With scaleBase 1.0 and scale 0.5, the sprite is drawn at 1.5 and shrinks back to
        // scaleBase on landing.
        spriteInstance.setScale(debrisType.scaleBase + scale, debrisType.scaleBase + scale);
        spriteInstance.setLayer(layer);
      }
    }

    // Returns 0.0 on every call, where Decal returns its THINK_INTERVAL.
    return 0.0f;
  }

  @Override
  public SoundSource getSoundSource()
  {
    return null;
  }
}
