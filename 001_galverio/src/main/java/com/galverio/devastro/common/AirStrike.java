package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An invisible Actor that attacks a given target (Marks) with a series of bombings.
 */
public class AirStrike implements Actor {
    /**
     * Planes fly left to right and start PLANE_WIDTH off the left edge, so the first bombs fall
     * PLANE_WIDTH/PLANE_SPEED = 1.25 s after the trigger.
     */
    private static float PLANE_SPEED = 200;
    private static float PLANE_WIDTH = 250;
    private static float PLANE_STRIP_HEIGHT = 200;

    private static int MAX_TARGETS = 10;
    /**
     * The middle loop runs until stopAll is called when the flight leaves the map, which lets the
     * after-sound play.
     */
    private static String SOUNDSCAPE_PATTERN = "play bombBefore.wav 0, wait 0, loop bomber.wav 0, wait 0, play bombAfter.wav 0, wait 0";

    // Input properties.
    private int linkTriggerId;
    private Trigger linkTrigger;
    private ArrayList<Mark> targets;

    // State and temp values.
    private ArrayList<Integer> targetIds;
    private float timeStarted;
    private GameContext gameContext;
    private boolean finished;
    private ArrayList<Decal> planeShadows;
    private SoundScapePlaybackActor soundScape;

    public AirStrike(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        this.gameContext = gameContext;

        // Save input parameters.
        linkTriggerId = properties.get("linkTrigger").toInt();

        // Get the targets. This is a variable-length set of optional marks.
        targets = new ArrayList<Mark>();
        targetIds = new ArrayList<Integer>();
        // Only linkTarget0 to linkTarget9 are read; ids of zero or below mean an empty slot.
        for (int ti = 0; ti < MAX_TARGETS; ti++) {
            String link = "linkTarget" + String.valueOf(ti);
            if (properties.containsKey(link)) {
                int id = properties.get(link).toInt();
                if (id > 0) {
                    targetIds.add(id);
                }
            }
        }

        // Add me to world for rendering.
        gameContext.game.addActor(this);
    }

    @Override
    public void destroy() {
        // Remove decals.
        for (Decal planeShadow : planeShadows) {
            gameContext.game.removeActor(planeShadow);
        }

        // Remove the sound scape to stop the playback.
        gameContext.game.removeActor(soundScape);
    }

    @Override
    public Body getBody() {
        return null;
    }

    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    @Override
    public SoundSource getSoundSource() {
        return null;
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        Object linked = objects.get(linkTriggerId);
        if (linked != null) {
            if (linked instanceof Trigger) {
                linkTrigger = (Trigger)linked;
            } else {
                Log.debug("AirStrike is linked to an incorrect type (not a trigger), id=" + linkTriggerId);
            }
        }

        // Make sure the targets are real Marks.
        targets.clear();
        // Ids are dropped after resolving, so a second link call would leave no targets.
        for (int ti = 0; ti < targetIds.size(); ti++) {
            Object target = objects.get(targetIds.get(ti));
            if (target != null && target instanceof Mark) {
                targets.add((Mark)target);
            } else {
                Log.debug("Invalid AirStrike target, id=" + targetIds.get(ti));
            }
        }
        targetIds.clear();

        // Create shadows for the bombers flying over the map. For each horizontal strip
        // containing a target add a bomber.
        planeShadows = new ArrayList<Decal>();
        // Strips are 200 units tall from the map top; a strip gets one shadow only if it contains
        // at least one target, e.g. targets at y 150 and 190 share the strip at 0 to 200.
        for (float spos = 0; spos < gameContext.game.getMap().getHeight(); spos += PLANE_STRIP_HEIGHT) {
            boolean hasBombs = false;
            for (Mark target : targets) {
                float ty = target.getBody().getPosition().y;
                if (ty >= spos && ty < spos + PLANE_STRIP_HEIGHT) {
                    hasBombs = true;
                    break;
                }
            }
            if (hasBombs) {
                Decal flybyShadowDecal = new Decal(gameContext, DecalType.BLOB_PLANE,
                        new Point(getPlanePosition(0), spos + 0.5f * PLANE_STRIP_HEIGHT));
                flybyShadowDecal.setScale(2f + Random.nextFloat());
                planeShadows.add(flybyShadowDecal);
            }
        }
    }

    @Override
    public void render() {

    }

    private float getPlanePosition(float t) {
        return t * PLANE_SPEED - PLANE_WIDTH;
    }

    @Override
    public float think() {
        float now = gameContext.game.getTimer().now();

        // The trigger moment comes.
        if (timeStarted == 0 && gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
            timeStarted = now;
            soundScape = new SoundScapePlaybackActor(gameContext, SOUNDSCAPE_PATTERN, null, null);

            Log.debug("Commencing AirStrike.");
        }

        if (finished) {
            // Wait for the sound to finish and remove me from the engine.
            if (soundScape.finished()) {
                gameContext.game.removeActor(this);
            }
        }
        else if (timeStarted > 0) {
            // Get the current plane position and check for bombings.
            float planePos = getPlanePosition(now - timeStarted);
            ArrayList<Mark> aliveTargets = new ArrayList<Mark>();
            for (Mark m : targets) {
                // A target is bombed once the plane line passes its x and is then removed, so each
                // mark is hit exactly once.
                if (m.getBody().getPosition().x < planePos) {
                    new FallingBomb(gameContext, m.getBody().getPosition());
                    Log.debug("Bomb!");
                } else {
                    aliveTargets.add(m);
                }
            }
            targets = aliveTargets;

            // Animate the shadows.
            for (int pi = 0; pi < planeShadows.size(); pi++) {
                float y = planeShadows.get(pi).getBody().getPosition().y;

                // Each plane gets a slight offset in X.
                float w = 0.95f + (pi * pi + 123) % 15 / 15f;
                planeShadows.get(pi).getBody().setPosition(planePos * w, y);
            }

            // Finished the flight.
            if (planePos > gameContext.game.getMap().getWidth() + PLANE_WIDTH) {
                finished = true;

                // Stop the sound, the actor is removed once playback has finished.
                soundScape.getPlayer().stopAll();
            }
        }
        return 0;
    }
}
