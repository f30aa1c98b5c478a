/*
 * A static obstacle that plays one of two randomly chosen animations at its body's position and
 * places a blob decal under itself. It joins the map's static collision only once no owner of a
 * blocking class touches its bounding box. Until that happens, think retries every half second;
 * after success it asks never to think again. destroy removes the decal along with it.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;

import java.util.HashMap;

public class Tombstone implements Actor {

    private static float THINK_INTERVAL = 0.5f;

    /**
     * An owner of any of these classes blocks placement, so the body is never added to the map
     * while one of them overlaps it.
     */
    private static Class<?>[] collidingClasses = {
            Controllable.class,
            Sheep.class,
            Vehicle.class,
            Enemy.class
    };

    private Body body;
    private GameContext gameContext;
    private Sprite sprite;
    private FrameSequence[] animations;
    private int animationIndex;
    private float timeCreated;
    private Decal blob;
    private boolean addedToMap;

    private Box boundingBox;

    public Tombstone(GameContext gameContext, Point position) {
        this.gameContext = gameContext;

        timeCreated = gameContext.game.getTimer().now();

        sprite = new Sprite(SpriteLoader.getSprite("tombstone"));
        sprite.setLayer(Layer.BARRIER);

        body = new Body(this, Material.BARRIER);
        body.setPosition(position);

        for (Box box : sprite.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
            body.addBox(box);
        }

        // This is captured once, after the collision boxes are added. The position is not changed
        // later in this class, so addToMap reuses the box on every retry.
        boundingBox = body.getBoundingBox();

        animations = new FrameSequence[2];
        animations[0] = FrameSequenceLoader.getSequence("tombstone1");
        animations[1] = FrameSequenceLoader.getSequence("tombstone2");

        animationIndex = Random.nextInt(2);

        blob = new Decal(gameContext, DecalType.BLOB_TOMBSTONE, body.getPosition());

        gameContext.game.addActor(this);

        addToMap();
    }

    private boolean addToMap() {
        // The query uses the box's corner and size. A single overlapping owner of a blocking class
        // makes the method return false and leaves addedToMap unset.
        Point boundingBoxPosition = new Point(boundingBox.x, boundingBox.y);
        for (Body collidingBody : gameContext.game.getMap().
                getTouchingBox(boundingBoxPosition, boundingBox.width, boundingBox.height)) {
            if (ActorClass.isInstance(collidingBody.getOwner(), collidingClasses)) {
                return false;
            }
        }
        gameContext.game.getMap().addStatic(body);
        addedToMap = true;

        return true;
    }

    @Override
    public void render() {
        // Time is measured from this tombstone's creation, so each instance runs its animation on
        // its own clock.
        int frame = animations[animationIndex].
                getCurrentFrame(gameContext.game.getTimer().now() - timeCreated);
        sprite.setCurrentFrame(frame);

        Camera currentCamera = gameContext.gameView.getCurrentCamera();
        sprite.setPosition(currentCamera.gameToScreen(body.getPosition()));
        sprite.setScale(currentCamera.getZoom());

        Renderer.instance.drawSprite(sprite);
    }

    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    @Override
    public float think() {
        // Because of the short-circuit, addToMap is no longer called once the body has been
        // placed.
        if (addedToMap || addToMap()) {
            return Game.THINK_NEVER;
        }

        return THINK_INTERVAL;
    }

    @Override
    public void destroy() {
        gameContext.game.removeActor(blob);
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
    }

    @Override
    public Body getBody() {
        return body;
    }

    @Override
    public SoundSource getSoundSource() {
        return null;
    }
}
