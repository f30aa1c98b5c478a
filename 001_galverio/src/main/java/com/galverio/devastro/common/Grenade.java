/*
 * Models a thrown grenade as an actor: the constructor clamps the throw to RANGE, schedules a
 * landing time and a fuse time, and registers the body and the actor with the game. think moves
 * the body along the throw heading at SPEED until landing, then plays a ground or water landing
 * effect once and may hide the grenade in water. It explodes when the fuse runs out, or earlier
 * when a triggering actor's body shares its position. render lifts the sprite along a sine arc
 * while it flies, and the blob decal follows the body until explode removes both.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.SoundPriority;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

public class Grenade implements Teleportable
  {
  private static float SPEED = 90.0f;
  private static float RANGE = 140.0f;
  /**
   * Fuse measured from the throw: the longest flight, 140 / 90 ≈ 1.56 time units, plus 1, so about
   * 2.56; a full-range grenade lies about one unit on the ground before exploding unless
   * triggered.
   */
  private static float DELAY = RANGE / SPEED + 1.0f;
  private static float WIDTH = 4.0f;
  private static float HEIGHT = 4.0f;
  private static float WATER_CHECK_RADIUS = 5.0f;
  private static float BUBBLES_RADIUS = 15.0f;
  
  private Body body;
  private Vector2d direction;
  private GameContext gameContext;
  private float timeStarted, timeFinish, timeExplode;
  private Decal blob;
  /**
   * Owner classes whose bodies at the grenade's position set it off early; think checks them with
   * ActorClass.isInstance.
   */
  private static Class<?> [] triggeringActors = { Brain.class, Alien.class, Robot.class, FurBall.class, Sheep.class, };
  private SoundSource soundSource;
  private SoundBank soundLandGround;
  private SoundBank soundLandWater;
  private boolean soundLandingPlayed;
  private MapBlockingCheck mapBlockingCheck;
  private boolean hidden = false;
  private Sprite sprite;

  /** Throws a grenade towards the point 'target', flying at most RANGE units */
  public Grenade(GameContext gameContext, Point origin, Point target)
    {
    this.gameContext = gameContext;
    this.body = new Body(this, Material.PROJECTILE);
    this.body.addBox(WIDTH, HEIGHT);
    this.body.setPosition(origin);

    // The throw vector is clamped to at most RANGE: a target 280 units away is cut to 140, giving
    // a flight time of 140 / 90 ≈ 1.56, while a target 45 units away flies for 0.5.
    Vector2d v = new Vector2d(target.x - origin.x, target.y - origin.y);
    float length = v.normalize();
    v.multiply(Math.min(RANGE, length));

    // Keeps the unclamped vector only as a heading; think normalizes a copy every step, so its
    // length does not matter.
    this.direction = new Vector2d(target.x - origin.x, target.y - origin.y);
    float now = gameContext.game.getTimer().now();
    this.timeStarted = now; 
    this.timeFinish = now + v.getLength() / SPEED;
    // The fuse starts at the throw, not at landing, so shorter throws lie on the ground longer
    // before going off.
    this.timeExplode = now + DELAY;
    this.mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
    
    SpriteDefinition spriteDefinition = SpriteLoader.getSprite("grenade");
    this.sprite = new Sprite(spriteDefinition);
    this.soundSource = new SoundSource(gameContext.gameView, this.body);
    this.soundLandGround = new SoundBank(SoundPriority.LOW, "GrenadeHitGround%d.wav", false);
    this.soundLandGround.position(this.soundSource);
    this.soundLandWater = new SoundBank(SoundPriority.LOW, "GrenadeHitWater%d.wav", false);
    this.soundLandWater.position(this.soundSource);
    this.blob = new Decal(gameContext, DecalType.BLOB_GRENADE, this.body.getPosition());
    
    gameContext.game.getMap().add(this.body);
    gameContext.game.addActor(this);
    }

  @Override
  public float think()
    {
    float now = gameContext.game.getTimer().now();
    float timeRemaining = this.timeFinish - now;
    
    if (timeRemaining > 0.0f)
      {
      float delta = gameContext.game.getTimer().delta();
      Point newPosition = new Point(this.body.getPosition());
      Vector2d v = new Vector2d(this.direction);
      v.normalize();
      
      // The step is capped by the remaining flight time so the last frame stops exactly at the
      // clamped distance; with 0.01 left and a 0.016 delta it moves 0.01 × 90 = 0.9 units.
      v.multiply(Math.min(timeRemaining,  delta) * SPEED);
      newPosition.x += v.x;
      newPosition.y += v.y;
      this.body.setPosition(newPosition);
      this.blob.getBody().setPosition(this.body.getPosition());
      }
    else
      {
      boolean shouldExplode = false;
      
      // The fuse always wins; before it, only a triggering body at the exact position explodes the
      // grenade, and only once timeFinish has strictly passed.
      if (this.timeExplode < now)
        shouldExplode = true;
      else if (this.timeFinish < now)
        {
        for (Body body : gameContext.game.getMap().getAt(this.body.getPosition()))
          {
          if (ActorClass.isInstance(body.getOwner(), triggeringActors))
            {
            shouldExplode = true;
            break;
            }
          }
        }

      if (shouldExplode)
        explode();
      else if (!this.soundLandingPlayed)
        {
        WaterCheckResult waterCheckResult = WaterCheck.inRadius(gameContext.game.getMap(), this.body.getPosition(), WATER_CHECK_RADIUS);
        // Any water within WATER_CHECK_RADIUS selects the water sound and hides the grenade and
        // its blob; an empty bank plays nothing.
        SoundBank soundLandBank = waterCheckResult.equals(WaterCheckResult.NONE) ? this.soundLandGround : this.soundLandWater;

        if (!soundLandBank.isEmpty())
          soundLandBank.random().play();
        if (!waterCheckResult.equals(WaterCheckResult.NONE))
          {
          this.hidden = true;
          this.blob.hide();
          }
        // A second, wider check hides it as well and spawns bubbles, but only when the result is
        // DEEP.
        waterCheckResult = WaterCheck.inRadius(gameContext.game.getMap(), this.body.getPosition(), BUBBLES_RADIUS);
        switch (waterCheckResult)
          {
          case DEEP:
            this.hidden = true;
            this.blob.hide();
            new BubbleGenerator(gameContext, this.body.getPosition(), 0.4f, 0.8f, 1.0f, BUBBLES_RADIUS);
            break;
          default:
          }
        this.soundLandingPlayed = true;
        }
      }
      
    return 0;
    }
  
  /**
   * Called from think when the fuse runs out or a triggering actor is found; removes the blob
   * decal together with the grenade.
   */
  public void explode()
    {
    new Explosion(gameContext, this.body.getPosition(), new ExplosionTypeGrenade());
    ExplosionSmudge.create(gameContext, this.body.getPosition(), 1.0f, 1.0f);
    gameContext.game.removeActor(this);
    gameContext.game.removeActor(this.blob);
    }
  
  @Override
  public void render()
    {
    if (!this.hidden)
      {
      // The total flight distance equals the clamped throw length, since timeFinish - timeStarted
      // is that length divided by SPEED.
      float distance = SPEED * (this.timeFinish - this.timeStarted);
      float now = gameContext.game.getTimer().now();
      Point position = new Point(this.body.getPosition());
      float distanceTravelled;
      if (this.timeFinish > now)
        distanceTravelled = (now - this.timeStarted) * SPEED; 
      else
        distanceTravelled = (this.timeFinish - this.timeStarted) * SPEED; 
      
      // Lifts the sprite on a half sine wave that peaks at half the flight distance: a 140-unit
      // throw rises 70 units after 70 travelled and is back at 0 on landing.
      position.y -= Math.sin(Math.PI * distanceTravelled / distance) * distance / 2;
      Camera currentCamera = gameContext.gameView.getCurrentCamera();
      this.sprite.setPosition(currentCamera.gameToScreen(position));
      this.sprite.setScale(currentCamera.getZoom());
      int frame;
      Layer layer;
      if (this.timeFinish > now)
        {
        // (int)(now * 10) % 7 gives 0 to 6, so frames 8 to 14 cycle, changing every tenth of a
        // time unit; after landing frame 8 stays.
        frame = 8 + (int) (now * 10) % 7;
        layer = Layer.GRENADE_FLYING;
        }
      else
        {
        frame = 8;
        layer = Layer.GRENADE;
        }
      this.sprite.setLayer(layer);
      this.sprite.setCurrentFrame(frame);
      Renderer.instance.drawSprite(this.sprite);
      }
    // Runs even while hidden, so hiding stops only the drawing.
    this.soundSource.update();
    }

  @Override
  public void destroy()
    {
    // Nothing to do
    }

  @Override
  public Energy getEnergy()
    {
    return EnergyInfinite.getInstance();
    }

  @Override
  public Body getBody()
    {
    return this.body;
    }

  @Override
  public void link(HashMap<Integer, Actor> objects)
    {
    // Nothing to link
    }

  @Override
  public SoundSource getSoundSource()
    {
    return this.soundSource;
    }

  @Override
  public MapBlockingCheck getMapBlockingCheck()
    {
    return this.mapBlockingCheck;
    }
  }
