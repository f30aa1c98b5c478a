/*
 * Short-lived actor for one blast. The constructor builds its body, sprite and sound, shakes the
 * camera, flashes the screen, throws debris, and registers with the game and the map. think deals
 * area damage and releases smoke once after a short random delay, then removes the actor after the
 * type's duration and leaves bubbles in deep water. render scales the sprite up and fades it out,
 * and its energy is infinite, so being caught in another blast does nothing to it.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.Vector2d;

import java.util.ArrayList;
import java.util.HashMap;

public class Explosion implements Actor {

    /**
     * Screen-space distance from the view centre beyond which a blast neither shakes the camera
     * nor flashes.
     */
    private static final int MAX_SHAKE_DISTANCE = 1400;
    private static final int MAX_FLASH_DISTANCE = 1400;

    private Sprite spriteExplosion;
    private boolean damageDone;
    private float radius;
    private float timeCreated;
    private float duration;
    private float damage;
    private float damageDelay;
    private float fadeOutInterval;
    private GameContext gameContext;
    private SoundSource soundSource;
    private Sound soundExplosion;
    private Body body;

    public Explosion(GameContext gameContext, Point position, ExplosionType type) {
        // Random per blast, e.g. nextFloat 0.4 gives damageDelay 0.25.
        this.damageDelay = 0.20f + Random.nextFloat() / 8;
        // e.g. nextFloat 0.4 gives a fadeOutInterval of 0.09.
        this.fadeOutInterval = 0.05f + Random.nextFloat() * 0.1f;
        this.radius = type.radius;
        this.duration = type.duration;
        this.damage = type.damage;

        this.body = new Body(this, Material.NONE);
        this.body.setPosition(position);
        // A square of side 2 * radius, centred on the blast.
        this.body.addBox(type.radius * 2, type.radius * 2);

        this.gameContext = gameContext;
        this.damageDone = false;
        this.timeCreated = gameContext.game.getTimer().now();

        SpriteDefinition spriteDefinitionExplosion = SpriteLoader.getSprite("explosion");
        this.spriteExplosion = new Sprite(spriteDefinitionExplosion);
        this.spriteExplosion.setCurrentFrame(type.explosionFrame);
        this.spriteExplosion.setLayer(Layer.EXPLOSION);

        this.soundSource = new SoundSource(this.gameContext.gameView, this.body);
        // random() can yield null, which is why the sound is checked before every use.
        this.soundExplosion = type.soundBank.random();

        if (this.soundExplosion != null) {
            this.soundExplosion.position(this.soundSource);
            this.soundExplosion.play();
        }

        Camera camera = gameContext.gameView.getCurrentCamera();
        // Distance of the blast from the origin of the camera's screen-centre coordinates, which
        // drives both the shake falloff and the flash falloff.
        float distance = Geometry.distance(
                camera.gameToScreenCenter(this.body.getPosition()),
                new Point(0, 0));
        this.shakeCamera(camera, distance);
        this.makeFlash(distance);

        // createDebrisType is called per piece, so each piece can get its own type from the map
        // and position.
        for (int i = 0; i < type.debrisCount; i++) {
            new Debris(
                    gameContext,
                    this.body.getPosition(),
                    type.createDebrisType(gameContext.game.getMap(), this.body.getPosition()));
        }

        gameContext.game.addActor(this);
        gameContext.game.getMap().add(this.body);
    }

    private void shakeCamera(Camera camera, float distance) {
        // Linear falloff: at distance 700 the power is 0.5, and at 1400 or more there is no shake.
        if (distance < (float)Explosion.MAX_SHAKE_DISTANCE) {
            float shakePower;

            if (distance == 0) {
                shakePower = 1.0f;
            } else {
                shakePower = 1 - (distance / (float)Explosion.MAX_SHAKE_DISTANCE);
            }

            float shakeRate = 100;
            camera.shake(shakePower, shakeRate, 1.0f);
        }
    }

    private void makeFlash(float distance) {
        // Same falloff as the shake, e.g. distance 350 gives opacity 0.75.
        if (distance < (float)Explosion.MAX_FLASH_DISTANCE) {
            float opacity;

            if (distance == 0) {
                opacity = 1.0f;
            } else {
                opacity = 1 - (distance / (float)Explosion.MAX_FLASH_DISTANCE);
            }

            new Flash(this.gameContext, FlashType.EXPLOSION, opacity);
        }
    }

    @Override
    public float think() {
        float now = this.gameContext.game.getTimer().now();

        // damageDone makes the damage and the smoke happen only once, on the first think after
        // damageDelay.
        if (!this.damageDone && now - this.timeCreated > this.damageDelay) {
            this.inflictDamage();
            this.releaseSmoke();
            this.damageDone = true;
        }

        if (now - this.timeCreated > this.duration) {
            this.gameContext.game.removeActor(this);

            // Only deep water within 30 units adds bubbles; other results fall through the switch.
            WaterCheckResult waterCheckResult = WaterCheck.inRadius(this.gameContext.game.getMap(), this.body.getPosition(), 30);

            switch (waterCheckResult) {
                case DEEP:
                    new BubbleGenerator(this.gameContext, this.body.getPosition(), 0.07f, 0.24f, 5, 30);
                    break;
            }
        }

        // Example: at age 0.1 with delay 0.25 and duration 1.6 this returns min(-0.15, -1.5) =
        // -1.5.
        return Math.min(now - this.timeCreated - this.damageDelay, now - this.timeCreated - this.duration);
    }

    private void releaseSmoke() {
        // One puff for every Direction value, each started 30 units out along that direction;
        // scale, lifetime and speed are randomised per puff.
        for (Direction direction : Direction.values()) {
            Point start = new Point(this.body.getPosition());
            Vector2d directionVector = direction.toVector();
            directionVector.normalize();
            directionVector.multiply(30);
            start.x += directionVector.x;
            start.y += directionVector.y;
            float scale = 1.0f + Random.nextFloat() / 2;
            float duration = 2.5f + Random.nextFloat();
            float maxSpeed = 20.0f + Random.nextFloat() * 4.0f;
            new Smoke(this.gameContext, SmokeType.BLACK, start, directionVector, scale, duration, maxSpeed);
        }
    }
    
    private void inflictDamage() {
        // Every body in the radius takes the full damage with no distance falloff; the explosion's
        // own body is included but its energy ignores damage.
        ArrayList<Body> objects = this.gameContext.game.getMap().getInRadius(this.body.getPosition(), this.radius);

        for (Body object : objects) {
            object.getOwner().getEnergy().damage(this.damage);
        }
    }

    @Override
    public void render() {
        Camera camera = this.gameContext.gameView.getCurrentCamera();
        Point position = camera.gameToScreen(this.body.getPosition());
        // The sound position is updated on every render, even after the sprite stops drawing.
        this.soundSource.update();
        
        float age = this.gameContext.game.getTimer().now() - this.timeCreated;

        // For the first 0.1 s the sprite grows from 1x to 1.5x the camera zoom (age 0.05 gives
        // 1.25x), then stays at 1.5x.
        if (age < this.duration) {
            if (age < 0.1f) {
                this.spriteExplosion.setScale(camera.getZoom() * (1 + age * 5));
            } else {
                this.spriteExplosion.setScale(camera.getZoom() * 1.5f);
            }

            float opacity = Easing.easeOutLinear(age, this.fadeOutInterval, this.duration);
            this.spriteExplosion.setOpacity(opacity);
            this.spriteExplosion.setPosition(position);
            Renderer.instance.drawSprite(this.spriteExplosion);
        }
    }

    @Override
    public void destroy() {
        // Stops the blast sound if one was chosen.
        if (this.soundExplosion != null) {
            this.soundExplosion.pause();
        }
    }

    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    @Override
    public Body getBody() {
        return this.body;
    }

    @Override
    public void link(HashMap<Integer, Actor> objectMap) {

    }

    @Override
    public SoundSource getSoundSource() {
        return this.soundSource;
    }
}
