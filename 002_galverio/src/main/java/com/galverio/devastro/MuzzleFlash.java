/*
 * Draws a short-lived muzzle flash sprite that follows a body at a fixed offset. The constructor
 * records its creation time from the game timer and registers the flash with the game as an actor.
 * render draws it at the body's position plus the offset, scaled by the camera zoom. think removes
 * it from the game once DURATION seconds have passed.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class MuzzleFlash implements Actor {
    private static float DURATION = 0.06f;
    private static float SCALE = 1.2f;

    private SpriteInstance spriteInstance;
    private float timeCreated;
    private GameContext gameContext;
    private boolean hidden = false;
    private Body attachBody;
    private Point relativePosition;

    public MuzzleFlash(GameContext gameContext, Body attachBody, Point relativePosition) {
        this.gameContext = gameContext;

        Sprite sprite = SpriteLoader.getSprite("muzzle-flash");
        spriteInstance = new SpriteInstance(sprite);

        spriteInstance.setCurrentFrame(Random.nextInt(sprite.getNumFrames()));

        spriteInstance.setLayer(Layer.MUZZLE_FLASH);

        this.attachBody = attachBody;
        this.relativePosition = relativePosition;

        timeCreated = gameContext.game.getTimer().getTime();

        gameContext.game.addActor(this);
    }

    public void hide() {
        hidden = true;
    }

    public void show() {
        hidden = false;
    }

    public void destroy() {
    }

    public Body getBody() {
        return null;
    }

    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    public void link(HashMap<Integer, Actor> objects) {
    }

    public void render() {
        if (hidden) {
            return;
        }

        // The position is read from the body on every render, so the flash moves with it; the
        // offset is added as is and does not turn with the body.
        float x = attachBody.getPosition().x + relativePosition.x;
        float y = attachBody.getPosition().y + relativePosition.y;

        Camera currentCamera = gameContext.gameView.getCurrentCamera();
        spriteInstance.setPosition(currentCamera.gameToScreen(new Point(x, y)));
        spriteInstance.setScale(SCALE * currentCamera.getZoom());

        Renderer.drawSprite(spriteInstance);
    }

    public float think() {
        float now = gameContext.game.getTimer().getTime();
        // The comparison is strict. With DURATION 0.06 and a creation time of 1.00, the flash is
        // removed on the first think that sees a time later than 1.06.
        if (timeCreated + DURATION < now) {
            gameContext.game.removeActor(this);
        }

        return 0;
    }

    public SoundSource getSoundSource() {
        return null;
    }
}
