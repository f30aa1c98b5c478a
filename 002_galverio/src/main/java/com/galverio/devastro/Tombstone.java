/*
 * Barrier marker placed at a position. It takes its collision boxes from the tombstone sprite,
 * spawns a blob decal beneath it, and plays one of two animations timed from its creation. It
 * joins the map as a static body only when no controllable, sheep, vehicle or enemy body overlaps
 * its bounding box. Otherwise think retries every THINK_INTERVAL seconds until the area is clear,
 * then stops thinking. destroy removes the decal.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Tombstone implements Actor
{
//**************************************************************************************************
    private static float THINK_INTERVAL = .5f;
    /**
     * Any body whose owner is an instance of one of these classes blocks insertion into the map.
     */
    private static Class[] collidingClasses = new Class[]{
        Controllable.class,
        Sheep.class,
        Vehicle.class,
        Enemy.class,
    };

//--------------------------------------------------------------------------------------------------

    private Body body;
    private GameContext gameContext;
    private SpriteInstance spriteInstance;
    private FrameSequence[] animations;
    private int animationIndex;
    private float timeCreated;
    private Decal blob;
    /**
     * Stays false until addToMap succeeds; think checks it so that insertion happens once.
     */
    private boolean addedToMap;
    /**
     * Computed after all sprite boxes are added; addToMap reuses it for every retry.
     */
    private Box boundingBox;

//--------------------------------------------------------------------------------------------------

    public Tombstone(GameContext gameContext, Point position)
    {
        this.gameContext = gameContext;
        this.timeCreated = gameContext.game.getTimer().getTime();

        this.spriteInstance = new SpriteInstance(SpriteLoader.getInstance().getSprite("tombstone"));
        this.spriteInstance.setLayer(Layer.BARRIER);
        this.body = new Body(this, Material.BARRIER);
        this.body.setPosition(position);

        for (Box box : this.spriteInstance.getSprite().getBoxes())
        {
            this.body.addBox(box);
        }

        // Must follow the box loop, or the bounding box would miss boxes.
        this.boundingBox = this.body.getBoundingBox();

        this.animations = new FrameSequence[2];
        this.animations[0] = FrameSequenceLoader.getInstance().getSequence("tombstone1");
        this.animations[1] = FrameSequenceLoader.getInstance().getSequence("tombstone2");
        // Chooses which of the two sequences render plays.
        this.animationIndex = Random.nextInt(2);

        // Created at the body's position; destroy removes it.
        this.blob = new Decal(gameContext, DecalType.BLOB_TOMBSTONE, this.body.getPosition());
        this.gameContext.game.addActor(this);
        // First attempt at construction; if something blocks the area, think retries.
        this.addToMap();
    }

//--------------------------------------------------------------------------------------------------

    private boolean addToMap()
    {
        // One overlapping body of a listed class aborts the attempt, returning false without
        // touching the map.
        for (Body body :
            this.gameContext.game.getMap().getTouchingBox(
                this.boundingBox.position,
                this.boundingBox.width,
                this.boundingBox.height))
        {
            if (ActorClass.isInstance(body.getOwner(), collidingClasses))
            {
                return false;
            }
        }

        this.gameContext.game.getMap().addStatic(this.body);

        this.addedToMap = true;
        return true;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public float think()
    {
        // Once added, the short-circuit skips further map queries. For example, if blocked at
        // creation, retries follow at 0.5, 1.0 and so on until the area is clear.
        if (!addedToMap && !addToMap())
        {
            return THINK_INTERVAL;
        }

        return Game.THINK_NEVER;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void render()
    {
        // The frame comes from the time since creation, so each tombstone starts its animation
        // from the beginning.
        int frame = this.animations[this.animationIndex]
            .getCurrentFrame(this.gameContext.game.getTimer().getTime() - this.timeCreated);

        this.spriteInstance.setCurrentFrame(frame);
        Point screenPosition =
            this.gameContext.gameView.getCurrentCamera().gameToScreen(this.body.getPosition());
        this.spriteInstance.setPosition(screenPosition);
        Renderer.drawSprite(this.spriteInstance);
        BodyDebugOverlay.render(this.body, this.gameContext.gameView.getCurrentCamera());
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void destroy()
    {
        // Removes the decal created in the constructor.
        this.gameContext.game.removeActor(this.blob);
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public Energy getEnergy()
    {
        return EnergyInfinite.getInstance();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void link(HashMap<Integer, Actor> actors)
    {
        // Empty
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public Body getBody()
    {
        return this.body;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public SoundSource getSoundSource()
    {
        return null;
    }

//--------------------------------------------------------------------------------------------------

}
