package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A short-lived actor: it deals one burst of damage after a random delay, shakes the camera and
 * flashes the screen by distance, then removes itself once its visual duration has passed.
 */
public class SonicBoom implements Actor {
    private static final int MAX_SHAKE_DISTANCE = 1400; // Maximum distance from which camera is shaken by a sonic boom
    private static final int MAX_FLASH_DISTANCE = 1400; // Maximum distance from which screen flash is generated
    private static float RADIUS = 140.0f; // Damage radius
    private static float DAMAGE = 0.6f; // Amount of energy to take away from objects in the radius
    private static SoundBank soundBankSonicBoom = new SoundBank(SoundPriority.HIGH,"SonicBoom%d.wav");

    private Body body; // body on the map
    private GameContext gameContext;

    private SpriteInstance spriteSonicBoom;

    private boolean damageDone;
    private float timeCreated; // Timestamp - time sonic boom was generated
    private float duration; // Duration of the visual effect - sonicboom sprite
    private float damageDelay; // Number of seconds from creation to damage infliction

    private float fadeInInterval; // Sprite fade in time interval in seconds
    private float fadeOutInterval; // Sprite fade out time interval in seconds

    private Sound soundSonicBoom;
    private SoundSource soundSource;

    public SonicBoom(GameContext gameContext, Point position) {
        // Lifetime is 1.4 to 1.9 seconds, so it always outlasts the damage delay of 0.2 to 0.325
        // seconds.
        duration = 1.4f + Random.nextFloat() / 2.0f;
        damageDelay = 0.2f + Random.nextFloat() / 8.0f;
        fadeOutInterval = 0.1f + Random.nextFloat() * 0.2f; // between 0.1 and 0.3 seconds
        fadeInInterval = 0.1f + Random.nextFloat() * 0.15f; // between 0.1 and 0.25 seconds

        body = new Body(this, Material.NONE);
        body.setPosition(position);
        // The box is the square around the damage circle, 280 x 280 for a radius of 140.
        body.addBox(RADIUS * 2.0f, RADIUS * 2.0f);

        this.gameContext = gameContext;
        damageDone = false;
        timeCreated = gameContext.game.getTimer().getTime();
        Sprite sprite = SpriteLoader.getSprite("sonic-boom");
        spriteSonicBoom = new SpriteInstance(sprite);
        spriteSonicBoom.setCurrentFrame(0);
        spriteSonicBoom.setLayer(Layer.SONIC_BOOM);

        soundSource = new SoundSource(gameContext.gameView, body);
        if (!soundBankSonicBoom.isEmpty()) {
            soundSonicBoom = soundBankSonicBoom.random();
            soundSource.addSound(soundSonicBoom);
            soundSonicBoom.play();
        }

        // Camera shake effect
        Camera currentCamera = gameContext.gameView.getCurrentCamera();
        // gameToScreenCenter gives the offset from the view centre, so the distance to the origin
        // is the distance from the centre of the screen.
        float distanceFromCamera = Geometry.distance(currentCamera.gameToScreenCenter(body.getPosition()), new Point(0.0f, 0.0f));
        shakeCamera(currentCamera, distanceFromCamera);

        // Screen flash effect
        makeFlash(distanceFromCamera);

        // Registration comes last so the actor and its body are only seen by the game once fully
        // set up.
        gameContext.game.addActor(this);
        gameContext.game.getMap().add(body);
    }

    /**
     * Shake camera with magnitude calculated based on this sonic boom distance from center of game view.
     * @param currentCamera current game view camera
     * @param distanceFromCamera distance from center of the game view to the point of sonic boom generation
     */
    private void shakeCamera(Camera currentCamera, float distanceFromCamera) {
        // Falloff is linear, e.g. at 700 of 1400 the magnitude is 0.5, then quartered to 0.125
        // below.
        if (distanceFromCamera < MAX_SHAKE_DISTANCE) {
            float shakeMagnitude;
            if (distanceFromCamera == 0.0f) {
                shakeMagnitude = 1.0f;
            } else {
                shakeMagnitude = 1.0f - distanceFromCamera / MAX_SHAKE_DISTANCE;
            }
            shakeMagnitude /= 4.0f;
            float shakeFrequency = 220.0f;
            currentCamera.shake(shakeMagnitude, shakeFrequency, 1.0f);
        }
    }

    /**
     * Flash screen if the distance from sonic boom to camera center is less than max flash distance.
     * @param distanceFromCamera distance from center of the game view
     */
    private void makeFlash(float distanceFromCamera) {
        if (distanceFromCamera < MAX_FLASH_DISTANCE) {
            float opacity;
            if (distanceFromCamera == 0.0f) {
                opacity = 1.0f;
            } else {
                opacity = 1.0f - distanceFromCamera / MAX_FLASH_DISTANCE;
            }
            new Flash(gameContext, FlashType.EXPLOSION, opacity);
        }
    }

    @Override
    public float think() {
        float now = gameContext.game.getTimer().getTime();
        // The flag keeps damage to a single application even though think runs every tick after
        // the delay.
        if (!damageDone && now - timeCreated > damageDelay) {
            inflictDamage();
            damageDone = true;
        }
        // Once expired, the actor is removed and may leave bubbles behind if it went off in deep
        // water.
        if (now - timeCreated > duration) {
            gameContext.game.removeActor(this);
            WaterCheckResult waterCheckResult = WaterCheck.inRadius(gameContext.game.getMap(), body.getPosition(), 30.0f);
            switch (waterCheckResult) {
                case DEEP:
                    new BubbleGenerator(gameContext, body.getPosition(), 0.07f, 0.24f, 5.0f, 30.0f);
                    break;
            }
        }
        // Returns the smaller of the two elapsed-minus-deadline values, which stays negative until
        // the damage delay has passed.
        return Math.min(now - timeCreated - damageDelay, now - timeCreated - duration);
    }

    private void inflictDamage() {
        ArrayList<Body> objectsInRadius = gameContext.game.getMap().getInRadius(body.getPosition(), RADIUS);
        for (Body mapObject : objectsInRadius) {
            // Every owner in the radius takes the same flat damage regardless of its distance from
            // the centre.
            mapObject.getOwner().getEnergy().damage(DAMAGE);
        }
    }

    @Override
    public void render() {
        Camera currentCamera = gameContext.gameView.getCurrentCamera();
        Point positionOnScreen = currentCamera.gameToScreen(body.getPosition());
        OverlayRenderer.drawCircle(positionOnScreen, RADIUS * currentCamera.getZoom(), 1, Color.WHITE);
        soundSource.update();

        float age = gameContext.game.getTimer().getTime() - timeCreated;
        if (age < duration) {
            // The sprite grows in over fadeInInterval and fades out over the last fadeOutInterval
            // of its duration.
            float scale = Fade.in(age, fadeInInterval);
            float opacity = Fade.out(age, duration, fadeOutInterval);
            spriteSonicBoom.setScale(currentCamera.getZoom() * scale);
            spriteSonicBoom.setOpacity(opacity);
            spriteSonicBoom.setPosition(positionOnScreen);
            Renderer.drawSprite(spriteSonicBoom);
        }
    }

    @Override
    public void destroy() {
        if (soundSonicBoom != null) {
            soundSonicBoom.stop();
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
    public void link(HashMap<Integer, Actor> objects) {

    }

    @Override
    public SoundSource getSoundSource() {
        return soundSource;
    }
}
