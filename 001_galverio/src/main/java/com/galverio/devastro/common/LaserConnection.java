/*
 * Builds one damaging beam between two fixed points out of numPoints moving LaserPoint objects.
 * Each point is paired with a sprite and a blob decal at the same index of three parallel lists.
 * Each update call moves the points along the line and places the decals on them. It also damages
 * living sheep, recruits and vehicles whose bodies lie on the segment, and plays a zap sound on a
 * hit. A hit starts a short window in which the points jump to scrambled phases. render only
 * draws, and destroy removes the decals from the game.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;

import java.util.ArrayList;

/**
 * Represents a single laser beam connection between two points.
 */
public class LaserConnection {
    /**
     * Energy taken from each qualifying actor on every update in which its body lies on the line,
     * so the damage rate follows how often update runs.
     */
    private static float DAMAGE = 2f;
    /**
     * Time after a hit during which point motion is scrambled, in the game timer's units; with a
     * hit at 10 the jitter lasts while now is below 10.2.
     */
    private static float ZAP_DISTORT_DURATION = 0.2f;

    private GameContext gameContext;
    private Point start;
    private Point end;
    private ArrayList<LaserPoint> points = new ArrayList<LaserPoint>();
    private ArrayList<Sprite> pointSprites = new ArrayList<Sprite>();
    private ArrayList<Decal> pointBlobs = new ArrayList<Decal>();
    private int numPoints;
    private float timeLastZap;
    private SoundBank soundBankZap;

    /**
     * Only actors of these classes, as tested by ActorClass.isInstance, take beam damage.
     */
    private static Class<?>[] damageActors = new Class<?>[]{
            Sheep.class,
            Recruit.class,
            Vehicle.class
    };

    public LaserConnection(GameContext gameContext,
                           SoundSource soundSource,
                           Point start,
                           Point end,
                           int numPoints) {
        this.gameContext = gameContext;
        this.start = start;
        this.end = end;
        this.numPoints = numPoints;

        SpriteDefinition spriteDefinition = SpriteLoader.getSprite("laser-shot");

        soundBankZap = new SoundBank(SoundPriority.NORMAL, "LaserTurretZap%d.wav", soundSource, false);

        // All three lists are filled in the same loop, so index i of each refers to the same
        // point.
        for (int i = 0; i < numPoints; i++) {
            LaserPoint laserTurretPoint = new LaserPoint(start, end);
            points.add(laserTurretPoint);

            Sprite sprite = new Sprite(spriteDefinition);
            sprite.setLayer(Layer.LASER_TURRET_POINT);
            pointSprites.add(sprite);

            Decal blob = new Decal(gameContext, DecalType.BLOB_LASER, laserTurretPoint.getPosition());
            pointBlobs.add(blob);
        }
    }

    public void update() {
        float now = gameContext.game.getTimer().now();
        float pointUpdateTime;

        // Distort movement of laser points as if the connection is damaged.
        if (timeLastZap != 0f && timeLastZap + ZAP_DISTORT_DURATION > now) {
            // A random scaled time replaces the clock, putting each point's sine at an arbitrary
            // phase for this frame.
            pointUpdateTime = Random.nextFloat() * 140f;
        }
        else {
            pointUpdateTime = now;
        }

        for (int i = 0; i < numPoints; i++) {
            points.get(i).update(pointUpdateTime);

            // Update blob positions.
            Point position = points.get(i).getPosition();
            pointBlobs.get(i).getBody().setPosition(position);
        }

        // Check for intersections with physical objects and damage them.
        float damageDone = 0f;
        for (Body body : gameContext.game.getMap().getOnLine(start, end)) {
            Actor actor = body.getOwner();

            // Actors with no energy left are skipped, so dead targets are not damaged further or
            // counted toward the zap.
            if (actor.getEnergy().get() > 0f && ActorClass.isInstance(actor, damageActors)) {
                body.getOwner().getEnergy().damage(DAMAGE);
                damageDone += DAMAGE;
            }
        }

        // If there were damage, play sound and update zap timer.

        if (damageDone > 0f) {
            if (!soundBankZap.isEmpty()) {
                soundBankZap.random().play();
            }

            timeLastZap = now;
        }
    }

    public void render() {
        Camera camera = gameContext.gameView.getCurrentCamera();
        float scale = camera.getZoom();

        // Render laser shot points as sprites.

        for (int i = 0; i < numPoints; i++) {
            Point positionOnScreen = camera.gameToScreen(points.get(i).getPosition());

            pointSprites.get(i).setPosition(positionOnScreen);
            pointSprites.get(i).setScale(scale);

            Renderer.instance.drawSprite(pointSprites.get(i));
        }
    }

    public void destroy() {
        // Destroy laser shot points.

        for (int i = 0; i < numPoints; i++) {
            gameContext.game.removeActor(pointBlobs.get(i));
        }
    }
}
