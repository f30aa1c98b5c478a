/*
 * Marks one checkpoint on a path, built from map properties, which the player passes by coming
 * within range of it. The constructor registers the mark as an actor and puts its body on the map;
 * link() then turns the stored ids into the next mark and an optional trigger, and a trigger makes
 * the mark start hidden. think() runs a small state machine: hidden until revealed, then waiting
 * for the player, then, once passed, waiting for its sound to end before removing itself. render()
 * draws the mark only while it is visible and not yet passed.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.SoundPriority;

import java.util.HashMap;

/**
 * Checkpoint mark on a path.
 */
public class CheckpointMark implements Actor
{

    /**
     * The body is a square of WIDTH by HEIGHT, but the player counts as passing within RADIUS, so
     * 30 units from the mark's centre.
     */
    private static float WIDTH = 20.0f;
    private static float HEIGHT = WIDTH;
    private static float RADIUS = 1.5f * WIDTH;
    /**
     * Sprite instance.
     */
    private Sprite sprite;
    /**
     * This actor's body.
     */
    private Body body;
    /**
     * Game context.
     */
    private GameContext gameContext;
    /**
     * Sound bank containing checkpoint sounds.
     */
    private SoundBank soundBankCheckpoint;

    /**
     * Set once in think() and never reset, so a mark can be passed only once.
     */
    private boolean passed = false;

    private SoundSource soundSource;

    /**
     * The ids come from the properties and are resolved in link(); until then linkNext and
     * linkTrigger stay null.
     */
    private int linkNextId;
    private CheckpointMark linkNext;
    private int linkTriggerId;
    private Trigger linkTrigger;
    /**
     * Is the mark hidden (or at least invisible)?
     */
    private boolean hidden = false;

    /**
     * Create new path checkpoint.
     *
     * @param gameContext
     * @param properties
     */
    public CheckpointMark(GameContext gameContext, HashMap<String, PropertyValue> properties)
    {
        this.gameContext = gameContext;

        // The "x", "y", "linkNext" and "linkTrigger" properties are read without a presence check.
        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();

        body = new Body(this, Material.MARK);
        body.addBox(WIDTH, HEIGHT);
        body.setPosition(x, y);

        soundSource = new SoundSource(gameContext.gameView, body);
        soundBankCheckpoint = new SoundBank(SoundPriority.NORMAL, "checkpoint%d.wav", soundSource, false);

        linkNextId = properties.get("linkNext").toInt();
        linkTriggerId = properties.get("linkTrigger").toInt();

        sprite = new Sprite(SpriteLoader.getSprite("pathmark"));
        sprite.setLayer(Layer.MARK);

        gameContext.game.addActor(this);
        gameContext.game.getMap().add(body);
    }

    @Override
    public void render()
    {
        if (hidden || passed)
        {
            return;
        }

        Camera camera = gameContext.gameView.getCurrentCamera();
        Point screenPosition = camera.gameToScreen(body.getPosition());
        // Loops 14 frames at 15 frames per second, for example now = 2.0 gives (int) 30 % 14 =
        // frame 2.
        sprite.setCurrentFrame((int) (gameContext.game.getTimer().now() * 15.0f) % 14);
        sprite.setPosition(screenPosition);
        sprite.setScale(camera.getZoom());

        Renderer.instance.drawSprite(sprite);

        soundSource.update();

    }

    /**
     * Get next checkpoint.
     *
     * @return Next checkpoint.
     */
    public CheckpointMark getNext()
    {
        return linkNext;
    }

    /**
     * This mark will be hidden from sight and will not act as checkpoint (till its linked trigger lets it be
     * discovered).
     */
    public void hide()
    {
        hidden = true;
    }

    /**
     * Show this checkpoint unconditionally.
     */
    public void show()
    {
        hidden = false;
    }

    @Override
    public float think()
    {

        if (hidden)
        {
            // With no trigger linked, the mark shows again on the next think(), so hide() alone
            // lasts only until that call.
            if (linkTrigger == null || gameContext.game.getTriggerEvaluator().eval(linkTrigger))
            {
                hidden = false;
            }

            return 0.0f;
        }
        else if (hidden == false && passed == false)
        {

            // Check if the controllable hit the marker. Signal it.
            Controllable controllable = gameContext.gameView.getController().getPlayer();

            if (controllable != null)
            {

                if (Geometry.withinRange(controllable.getBody().getPosition(), body.getPosition(), RADIUS))
                {

                    // From here render() draws nothing, but the actor stays alive until the
                    // checkpoint sound has ended.
                    passed = true;

                    if (!soundBankCheckpoint.isEmpty())
                    {
                        soundBankCheckpoint.random().play();
                    }
                    
                    Log.debug("CheckpointMark passed.");

                }
            }
        }
        else if (passed == true && !soundBankCheckpoint.anyPlaying())
        {
            // Reached only after passing, once no sound from the bank is playing, even if the bank
            // is empty.
            gameContext.game.removeActor(this);
        }

        return 0.0f;
    }

    public boolean passed()
    {
        return passed;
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

        Object nextCheckpointObject = objects.get(linkNextId);

        if (nextCheckpointObject != null)
        {

            if (nextCheckpointObject instanceof CheckpointMark)
            {
                linkNext = (CheckpointMark) nextCheckpointObject;
            }
            else
            {
                Log.debug("CheckpointMark is linked to an incorrect type (not a CheckpointMark).");
            }
        }

        Object triggerObject = objects.get(linkTriggerId);

        if (triggerObject != null)
        {

            if (triggerObject instanceof Trigger)
            {
                linkTrigger = (Trigger) triggerObject;
                // A linked trigger makes the mark start hidden, and think() reveals it once the
                // trigger evaluates true.
                hidden = true;
            }
            else
            {
                Log.debug("CheckpointMark is linked to an incorrect type (not a trigger).");
            }
        }

    }

    @Override
    public SoundSource getSoundSource()
    {
        return soundSource;
    }

    @Override
    public void destroy() {
    }
}
