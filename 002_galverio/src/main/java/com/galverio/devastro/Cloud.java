/*
 * Places a sky cloud actor that draws two sprites from one named variant: the cloud frame and, as
 * its shadow, the frame that follows it. The constructor reads the variant, z, opacity, x and y
 * from the property map and registers the actor with the game. link then looks for a Wind actor,
 * and think moves the body by the wind vector times the frame delta, wrapping it around the map
 * edges. render draws the cloud through the camera at height z and draws the shadow on the ground,
 * shifted by an amount that grows with z.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Cloud on the sky.
 */
public class Cloud implements Actor {

  /** Cloud sprite scaling. */
  private static float SCALE_CLOUDS = 5.0f;
  
  /** Cloud shadow sprite scaling. */
  private static float SCALE_SHADOWS = SCALE_CLOUDS * 2.0f * 1.3f;
  
  /** Animated cloud sprite instance. */
  private SpriteInstance spriteInstanceCloud;
  
  /** Animated cloud shadow sprite instance. */
  private SpriteInstance spriteInstanceShadow;
  
  private GameContext gameContext;
  private Body body;
  /**
   * z is passed to gameToScreen for the cloud sprite and also sets the shadow offset: 250 units
   * left and 400 units down for each unit of z.
   */
  private float z;
  /**
   * The cloud sprite uses this opacity and the shadow uses half of it.
   */
  private float opacity;
  private Wind wind;
  
  /** Cloud width with shadow. */
  private float width;
  
  /** Cloud height with shadow. */
  private float height;
  
  /**
   * Constructor.
   */
  public Cloud(GameContext gameContext, HashMap<String, PropertyValue> properties) {

    this.gameContext = gameContext;
    
    // get variant
    String variantName = properties.get("variant").toString();
    
    VariantLoader variantLoader = VariantLoader.getInstance();
    Variant variant = variantLoader.getVariant(variantName);
    
    if (variant == null) {
      Logger.getRoot().error("Cannot find Cloud Variant " + variantName);
    }
    
    // animated sprite
    Sprite sprite = SpriteLoader.getSprite(variant.spriteName);
    spriteInstanceCloud = new SpriteInstance(sprite);
    spriteInstanceCloud.setCurrentFrame(variant.spriteFrame);
    spriteInstanceCloud.setLayer(Layer.CLOUD);    
    
    spriteInstanceShadow = new SpriteInstance(sprite);
    // The shadow takes the frame after the cloud's, so the variant's sprite needs both spriteFrame
    // and spriteFrame + 1.
    spriteInstanceShadow.setCurrentFrame(variant.spriteFrame + 1);    
    spriteInstanceShadow.setLayer(Layer.CLOUD_SHADOW);
    
    // read parameters    
    z = properties.get("z").toFloat();
    opacity = properties.get("opacity").toFloat();
    float x = properties.get("x").toFloat();
    float y = properties.get("y").toFloat();
    body = new Body(this, Material.NONE);
    body.setPosition(x, y);
    
    float cloudWidth = sprite.getFrame(variant.spriteFrame).width * SCALE_CLOUDS;
    float cloudHeight = sprite.getFrame(variant.spriteFrame).height * SCALE_CLOUDS;
    float shadowWidth = sprite.getFrame(variant.spriteFrame + 1).width * SCALE_SHADOWS;
    float shadowHeight = sprite.getFrame(variant.spriteFrame + 1).height * SCALE_SHADOWS;
    // The extent covers whichever reaches further, the cloud or its offset shadow, so the wrap in
    // think waits until both have left the map; for example, a 20-wide cloud frame gives 100, and
    // a 10-wide shadow frame at z = 0.2 gives 130 + 50 = 180, so the width is 180.
    width = Math.max(cloudWidth, shadowWidth + z * 250.0f);
    height = Math.max(cloudHeight, shadowHeight + z * 400.0f);
    
    // The cloud adds itself to the game during construction, so creating one is enough to make it
    // live.
    gameContext.game.addActor(this);
  }
  
  public void destroy() {
  }

  public Body getBody() {
    return body;
  }

  public Energy getEnergy() {
    return EnergyInfinite.getInstance();
  }

  public void link(HashMap<Integer, Actor> objects) {
    // The first Wind found in the HashMap's iteration order is used; if there are several, which
    // one is picked is not fixed, and with none, wind stays null.
    for (Actor actor : objects.values()) {
      if (actor instanceof Wind) {
        wind = (Wind) actor;
        break;
      }
    }
  }

  public void render() {
    Camera currentCamera = gameContext.gameView.getCurrentCamera();
    
    spriteInstanceCloud.setPosition(currentCamera.gameToScreen(body.getPosition(), z));
    spriteInstanceCloud.setScale(currentCamera.getZoom() * SCALE_CLOUDS);
    spriteInstanceCloud.setOpacity(opacity);
    
    Point position = new Point(body.getPosition());
    position.x += -z * 250.0f;    
    position.y += z * 400.0f;    
    
    // The shadow is projected without z, so it sits on the ground plane while the cloud itself is
    // drawn at height z.
    spriteInstanceShadow.setPosition(currentCamera.gameToScreen(position));
    spriteInstanceShadow.setScale(currentCamera.getZoom() * SCALE_SHADOWS);
    spriteInstanceShadow.setOpacity(opacity / 2.0f);
    
    Renderer.drawSprite(spriteInstanceCloud);
    Renderer.drawSprite(spriteInstanceShadow);
  }

  public float think() {
    if (wind == null) {
      // Without wind, the cloud reports THINK_NEVER and never moves.
      return Game.THINK_NEVER;
    }
    
    Point position = body.getPosition();
    float dx = wind.getVector().x * gameContext.game.getTimer().getTimeDelta();
    float dy = wind.getVector().y * gameContext.game.getTimer().getTimeDelta();
    position.x += dx;
    position.y += dy;
    
    // The edge to test is chosen by the direction of motion; a zero delta takes the else branch.
    // With a map width of 1000 and a width of 180, a cloud moving right passes x = 1180 and jumps
    // to -180, while one moving left drops below -180 and jumps to 1180.
    if (dx > 0.0f) {
      if (position.x - width > gameContext.game.getMap().getWidth()) {
        position.x = -width;
      }
    }
    else {
      if (position.x + width < 0.0f) {
        position.x = gameContext.game.getMap().getWidth() + width;
      }
    }

    if (dy > 0.0f) {
      if (position.y - height > gameContext.game.getMap().getHeight()) {
        position.y = -height;
      }
    }
    else {
      if (position.y + height < 0.0f) {
        position.y = gameContext.game.getMap().getHeight() + height;
      }
    }
    
    // The moved and possibly wrapped position is written back to the body explicitly.
    body.setPosition(position);
    return 0.0f;
  }

  public SoundSource getSoundSource() {
    // no sound
    return null;
  }
}
