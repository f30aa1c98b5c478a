/*
 * Implements a laser turret actor placed from level properties, holding up to four beams to other
 * turrets. The constructor reads position, energy and four link ids, then registers the turret as
 * an actor and a static map body. link later turns each valid id into a LaserConnection from this
 * turret to the other one. Each think updates the beams and keeps a looping hum playing while any
 * beam exists. Once energy reaches zero, the turret explodes a single time and drops every beam.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundGroup;
import com.galverio.engine.common.SoundPriority;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

/**
 * Represents a single laser turret object, that is able to link to other laser turrets and maintain laser beam connections between them.
 */
public class LaserTurret implements Actor {
    /**
     * Number of LaserPoint dots each beam is built from.
     */
    private static int NUM_CONNECTION_POINTS = 16;
    private static float DAMAGE_IGNORE_LIMIT = 0.7f;

    private GameContext gameContext;
    private Body body;
    private Sprite sprite;
    private EnergyNormal energy;

    /**
     * The three arrays run in parallel by slot: a nonzero id in slot i, once resolved by link,
     * fills the turret and the beam at the same index.
     */
    private int[] linkConnectionIds = new int[4];
    private LaserTurret[] linkConnections = new LaserTurret[4];
    private LaserConnection[] connections = new LaserConnection[4];

    /**
     * Guards explode, so the explosion and smoke are created once even though think keeps running
     * after energy hits zero.
     */
    private boolean exploded = false;

    private Sound soundHum;
    private SoundSource soundSource;

    public LaserTurret(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        this.gameContext = gameContext;

        SpriteDefinition spriteDefinition = SpriteLoader.getSprite("laser-turret");

        sprite = new Sprite(spriteDefinition);

        sprite.setLayer(Layer.LASER_TURRET);

        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();

        body = new Body(this, Material.LASER_TURRET);
        body.setPosition(x, y);

        for (Box box : sprite.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
            body.addBox(box);
        }
        soundSource = new SoundSource(gameContext.gameView, body);

        soundHum = SoundClipFactory.instance.createSoundClip("LaserTurretHum.wav",
                SoundGroup.of(gameContext, this),
                SoundPriority.NORMAL, true);
        soundHum.position(soundSource);

        float energyValue = properties.get("energy").toFloat();
        energy = new EnergyNormal();
        energy.set(energyValue);
        energy.ignore(DAMAGE_IGNORE_LIMIT);

        for (int i = 0; i < 4; i++) {
            // Each of linkConnection0 to linkConnection3 must be present, since its value is read
            // without a check; an id of 0 marks an empty slot.
            linkConnectionIds[i] = properties.get("linkConnection" + i).toInt();
        }

        gameContext.game.addActor(this);
        gameContext.game.getMap().addStatic(body);
    }

    @Override
    public void render() {
        Camera currentCamera = gameContext.gameView.getCurrentCamera();

        sprite.setPosition(currentCamera.gameToScreen(body.getPosition()));
        // Frame 0 shows the intact turret and frame 1 the wrecked one.
        sprite.setCurrentFrame(energy.get() > 0f ? 0 : 1);
        sprite.setScale(currentCamera.getZoom());

        Renderer.instance.drawSprite(sprite);

        renderConnections();
        soundSource.update();
    }

    @Override
    public Energy getEnergy() {
        return energy;
    }

    @Override
    public float think() {
        if (energy.get() <= 0f) {
            if (!exploded) {
                explode();
            }
        }
        else {
            updateConnections();
            // The hum pauses when no beam is left, for example after every linked turret has been
            // destroyed.
            if (anyValidConnection()) {
                if (!soundHum.playing()) {
                    soundHum.play();
                }
            }
            else {
                soundHum.pause();
            }
        }

        return 0f;
    }

    private boolean anyValidConnection() {
        for (int i = 0; i < 4; i++) {
            if (connections[i] != null) {
                return true;
            }
        }

        return false;
    }

    private void updateConnections() {
        for (int i = 0; i < 4; i++) {
            if (connections[i] != null) {
                // A linked turret's beam is dropped once its energy is used up (zero or below).
                if (linkConnections[i].getEnergy().get() <= 0f) {
                    // The beam's decals are removed before the slot is cleared, so none stay in
                    // the game once the beam is gone.
                    connections[i].destroy();
                    connections[i] = null;
                }
                else {
                    connections[i].update();
                }
            }
        }
    }

    private void renderConnections() {
        for (int i = 0; i < 4; i++) {
            if (connections[i] != null) {
                connections[i].render();
            }
        }
    }

    private void explode() {
        new Explosion(gameContext, body.getPosition(), new ExplosionTypeLaserTurret());

        body.setMaterial(Material.BARRIER);

        // This turret drops its own beams here, and a partner drops its beam in updateConnections,
        // so a beam disappears when either end is destroyed.
        destroyConnections();

        soundHum.pause();

        SmokeGeneratorParameters smokeGeneratorParameters = new SmokeGeneratorParameters();
        smokeGeneratorParameters.direction = new Vector2d(-1f, -6f);
        smokeGeneratorParameters.minInterval = 2f;
        smokeGeneratorParameters.maxInterval = 3f;
        smokeGeneratorParameters.smokeType = SmokeType.BLACK;
        smokeGeneratorParameters.position = body.getPosition();

        new SmokeGenerator(gameContext, smokeGeneratorParameters);

        exploded = true;
    }

    private void destroyConnections() {
        for (int i = 0; i < 4; i++) {
            if (connections[i] != null) {
                connections[i].destroy();
                connections[i] = null;
            }
        }
    }

    @Override
    public void destroy() {
        destroyConnections();
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        for (int i = 0; i < 4; i++) {
            int id = linkConnectionIds[i];

            // Id 0 means no link, and an id absent from the level table is ignored without a log
            // message.
            if (id != 0 && objects.containsKey(id)) {
                Actor actor = objects.get(id);

                if (actor instanceof LaserTurret) {
                    linkConnections[i] = (LaserTurret) actor;
                    // The beam runs from this turret's position to the partner's; if two turrets
                    // list each other, two separate beams are created.
                    connections[i] = new LaserConnection(gameContext,
                            soundSource,
                            body.getPosition(),
                            actor.getBody().getPosition(),
                            NUM_CONNECTION_POINTS);
                }
                else {
                    Log.debug("LaserTurret is linked to a wrong type (not a LaserTurret) in linkConnection" + i);
                }
            }
        }
    }

    @Override
    public Body getBody() {
        return body;
    }

    @Override
    public SoundSource getSoundSource() {
        return soundSource;
    }
}
