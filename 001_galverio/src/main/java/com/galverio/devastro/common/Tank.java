/*
 * A vehicle whose turret aims on its own and which fires rockets on a timer while shooting is
 * switched on. aimAt stores the turret target, and render draws the hull through the superclass
 * and then the turret sprite pointed at that target. think fires at most once per SHOOT_INTERVAL
 * seconds: it launches a rocket from a safe origin toward a jittered target and puffs black smoke.
 * The other overrides supply the tank's sounds, handling parameters and explosion type.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundPriority;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

public class Tank extends Vehicle {
    /**
     * Seconds between rockets; SHOOT_DISTANCE and SHOOT_INACCURACY are passed to
     * SafeFiringOrigin.getFireOrigin and Accuracy.aim in shoot.
     */
    private static float SHOOT_INTERVAL = 2.0f;
    private static float SHOOT_DISTANCE = 50.0f;
    private static float SHOOT_INACCURACY = 15.0f;

    private Sprite turretSpriteInstance;
    private Point turretTarget = new Point();
    private Direction16 lastTurretDirection = Direction16.DOWN;
    private boolean shooting = false;
    /**
     * Starting at -1 lets the first rocket fire once the game timer passes 1.0, because the check
     * is timeLastShot + SHOOT_INTERVAL < now.
     */
    private float timeLastShot = -1;

    public Tank(GameContext context, HashMap<String, PropertyValue> properties) {
        super(context, properties, DecalType.BLOB_TANK);
        SpriteDefinition spriteDefinition = SpriteLoader.getSprite("tank-turret");
        turretSpriteInstance = new Sprite(spriteDefinition);
        // The turret is a separate sprite on its own layer, drawn after the hull in render.
        turretSpriteInstance.setLayer(Layer.VEHICLE_TURRET);
    }

    @Override
    public void aimAt(Point target) {
        // The coordinates are copied into the tank's own point, so later changes to the passed
        // object do not move the turret target.
        turretTarget.x = target.x;
        turretTarget.y = target.y;
    }

    @Override
    public void render() {
        super.render();
        Vector2d turretVector = new Vector2d(turretTarget.x - body.getPosition().x, turretTarget.y - body.getPosition().y);
        Direction16 turretDirection = Direction16.fromVector(turretVector);
        // When fromVector yields NONE, the last real direction is reused so the turret keeps its
        // heading.
        if (turretDirection.equals(Direction16.NONE)) {
            turretDirection = lastTurretDirection;
        } else {
            lastTurretDirection = turretDirection;
        }
        Camera camera = gameContext.gameView.getCurrentCamera();
        // Frames count from zero while the direction index is one higher, e.g. index 1 gives frame
        // 0.
        int turrentFrame = turretDirection.equals(Direction16.NONE) ? 0 : turretDirection.index - 1;
        turretSpriteInstance.setCurrentFrame(turrentFrame);
        // The hull's game position is mapped to screen space, and the sprite is scaled by the
        // camera zoom.
        turretSpriteInstance.setPosition(camera.gameToScreen(body.getPosition()));
        turretSpriteInstance.setScale(camera.getZoom());
        Renderer.instance.drawSprite(turretSpriteInstance);
    }

    @Override
    public boolean isShooting() {
        return shooting;
    }

    @Override
    protected void loadSounds() {
        // Every bank and the engine loop share one SoundSource built on the tank's body.
        soundSource = new SoundSource(gameContext.gameView, body);
        soundBankCrash = new SoundBank(SoundPriority.HIGH, "CarCrash_%d.wav", soundSource, false);
        soundStart = new SoundBank(SoundPriority.HIGH, "TankEngineStart%d.wav", soundSource, false);
        soundLoop = SoundClipFactory.instance.createSoundClip("TankEngineLoop.wav", new Object[]{gameContext, this}, SoundPriority.HIGH, true);
        soundLoop.position(soundSource);
        soundStop = new SoundBank(SoundPriority.HIGH, "TankEngineStop%d.wav", soundSource, false);
        soundDoor = new SoundBank(SoundPriority.HIGH, "CarDoorShut%d.wav", soundSource, false);
        soundLowBattery = new SoundBank(SoundPriority.HIGH, "CarLowBattery%d.wav", soundSource, false);
    }

    @Override
    public void startShooting() {
        shooting = true;
    }

    @Override
    public void stopShooting() {
        shooting = false;
    }

    @Override
    public float think() {
        float result = super.think();
        if (energy.get() > 0 && shooting) {
            float now = gameContext.game.getTimer().now();
            // Example: a shot at 10.0 allows the next one only once now exceeds 12.0; turning
            // shooting off or having energy at zero or below stops firing.
            if (timeLastShot + SHOOT_INTERVAL < now) {
                shoot();
                timeLastShot = now;
            }
        }
        return result;
    }

    private void shoot() {
        Point origin = SafeFiringOrigin.getFireOrigin(body.getPosition(), turretTarget, SHOOT_DISTANCE);
        Point target = Accuracy.aim(turretTarget, SHOOT_INACCURACY);
        new Rocket(gameContext, origin, target);
        // Smoke is aimed along the vector from the firing origin to the jittered target, not to
        // the raw turret target.
        releaseSmoke(origin, new Vector2d(target.x - origin.x, target.y - origin.y));
    }

    private void releaseSmoke(Point origin, Vector2d shootVector) {
        int count = 1 + Random.nextInt(3);
        for (int i = 0; i < count; i++) {
            Vector2d smokeVector = new Vector2d(shootVector);
            smokeVector.normalize();
            // Each puff starts 30 units ahead of the origin along the shot direction, e.g. firing
            // right from (100, 50) puts it at (130, 50); scale, duration and speed are randomised
            // per puff.
            smokeVector.multiply(30);
            Point smokeOrigin = new Point(origin);
            smokeOrigin.x += smokeVector.x;
            smokeOrigin.y += smokeVector.y;
            float smokeScale = 0.5f + Random.nextFloat() / 2;
            float smokeDuration = 1.0f + Random.nextFloat() / 2;
            float smokeSpeed = 20.0f + Random.nextFloat() * 50;
            new Smoke(gameContext, SmokeType.BLACK, smokeOrigin, shootVector, smokeScale, smokeDuration, smokeSpeed);
        }
    }

    @Override
    public void throwGrenade() {

    }

    @Override
    protected VehicleParameters getParameters() {
        // A fresh parameter set is built on every call and stored in the inherited field.
        parameters = new VehicleParameters();
        parameters.enterRadius = 35.0f;
        parameters.exitStartDistance = 45.0f;
        parameters.exitTargetDistance = 50.0f;
        parameters.exitTargetQueueOffset = 20.0f;
        parameters.maxSpeed = 250.0f;
        parameters.waterSpeedRatio = 0.2f;
        parameters.exitRate = 2.0f;
        parameters.dustMinSpeed = 350.0f;
        parameters.dustInterval = 0.25f;
        parameters.maxExitSpeed = 0.1f;
        parameters.runOverMinSpeed = 100.0f;
        parameters.runOverRadius = 25.0f;
        parameters.initialEnergy = 8.0f;
        parameters.runOverDamage = 3.0f;
        parameters.minCrashSoundSpeed = 100.0f;
        parameters.acceleration = 1.2f;
        return parameters;
    }

    @Override
    protected ExplosionType getExplosionType() {
        return new ExplosionTypeTank();
    }
}
