/*
 * Base for collectible map items that a touching Controllable can collect. initialize builds the
 * sprite, copies its collision boxes into a new body and registers the actor; load then reads
 * position and trigger id. link resolves the trigger and activates at once when there is none.
 * Otherwise think activates the item when the trigger evaluates true. Once active, each think
 * looks for a touching Controllable and calls the subclass's pickup. Success records the
 * collection time and either removes the actor or, with respawn, only clears activated.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;

import java.util.HashMap;

public abstract class Pickup implements Actor {
    private static float FADE_IN_DURATION = 4f;
    protected GameContext gameContext;
    private Sprite sprite;
    private int linkTriggerId;
    private Trigger linkTrigger;
    protected Body body;

    /**
     * Holds -1 while not collected; collected() and the checks in think and render rely on that
     * sentinel.
     */
    protected float timeCollected = -1;
    protected boolean activated;

    protected boolean respawn = false;

    /**
     * Holds -1 for full opacity; otherwise it is the timer time from which getOpacity fades the
     * item in.
     */
    private float timeActivated = -1;


    /**
     * getSpriteName runs here before subclass fields are assigned. A subclass whose sprite depends
     * on its own fields must use the protected constructor, then call initialize and load itself.
     */
    public Pickup( GameContext gameContext, HashMap<String, PropertyValue> properties ){
        initialize( gameContext, getSpriteName() );
        load( properties );
    }

    protected Pickup(){
    }

    protected abstract String getSpriteName();
    protected abstract int getSpriteFrame();

    /**
     * Requires the keys x, y and linkTrigger; HashMap.get returns null for a missing key, so the
     * conversion call throws. body must already exist, so this runs after initialize.
     */
    protected void load( HashMap<String, PropertyValue> properties ){
        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();
        body.setPosition( x, y );
        linkTriggerId = properties.get("linkTrigger").toInt();
    }

    public boolean collected(){
        return timeCollected != -1;
    }

    protected void initialize( GameContext gameContext, String spriteName ){
        this.gameContext = gameContext;
        sprite = new Sprite(SpriteLoader.getSprite(spriteName));
        sprite.setLayer(Layer.ITEM);

        body = new Body( this, Material.ITEM );
        body.setPosition(0,0);
        // set body.Boxes according to sprite boxes
        for ( Box box : sprite.getSprite().getBoxes(SpriteBoxType.COLLISION) ){
            body.addBox(box);
        }

        gameContext.game.addActor(this);
    }

    /**
     * Adds the body to the map so it can be touched. Non-instant activation records the current
     * time, so the item fades in.
     */
    protected void activate( boolean instant ){
        gameContext.game.getMap().add( body );
        activated = true;
        timeCollected = -1;
        if ( instant ){
            timeActivated = -1;
        } else {
            timeActivated = gameContext.game.getTimer().now();
        }
    }

    private Controllable getCollector(){
        // prefer a controlled controllable, otherwise take the last uncontrolled one touching
        Controllable collector = null;
        for ( Box box : body.getBoxes() ){
            // Box offsets are relative to the body; a body at (10,20) with a box at x=-2 queries
            // at x=8.
            float x = body.getPosition().x + box.x;
            float y = body.getPosition().y + box.y;
            for ( Body collidingBody : gameContext.game.getMap().getTouchingBox(
                    new Point(x, y),
                    box.width,
                    box.height
            ) ){
                if ( collidingBody.getOwner() instanceof Controllable ){
                    Controllable controllable = (Controllable)collidingBody.getOwner();
                    if ( controllable.isControlled() ){
                        // A controlled toucher wins immediately; otherwise the last uncontrolled
                        // one seen across all boxes is kept.
                        return controllable;
                    } else {
                        collector = controllable;
                    }
                }
            }
        }
        return collector;
    }

    @Override
    public float think() {
        if ( timeCollected == -1 ) {
            if ( activated ) {
                Controllable collector = getCollector();
                if ( collector != null ) {
                    // When pickup returns false, the item stays active and is offered again on the
                    // next think.
                    if ( pickup( collector ) ) {
                        timeCollected = gameContext.game.getTimer().now();
                        if (respawn) {
                            activated = false; // to be activated later on
                        } else {
                            gameContext.game.removeActor(this);
                        }
                        return 0;
                    }
                }
            } else {
                boolean activate = false;
                // No linked trigger means unconditional activation, the same outcome link
                // produces.
                if ( linkTrigger == null ){
                    activate = true;
                } else {
                    activate = gameContext.game.getTriggerEvaluator().eval( linkTrigger );
                }
                if ( activate ){
                    activate( true );
                }
            }
        }
        return 0;
    }

    protected abstract boolean pickup( Controllable controllable );

    @Override
    public void render() {
        if ( timeCollected == -1 && activated ) {
            Camera currentCamera = gameContext.gameView.getCurrentCamera();
            sprite.setPosition( currentCamera.gameToScreen( body.getPosition() ) );
            sprite.setCurrentFrame(getSpriteFrame());
            sprite.setScale( currentCamera.getZoom() );
            sprite.setOpacity( getOpacity() );
            Renderer.instance.drawSprite( sprite );
        }
    }


    private float getOpacity(){
        if ( timeActivated == -1 ){
            // item was not just activated
            return 1f;
        }
        float now = gameContext.game.getTimer().now();
        // The elapsed time is measured by the game timer against FADE_IN_DURATION, which is 4.
        return Easing.easeInLinear( now - timeActivated, FADE_IN_DURATION );
    }


    @Override
    public void destroy() {

    }

    @Override
    public Body getBody() {
        return body;
    }

    @Override
    public SoundSource getSoundSource() {
        return null;
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        // An id with no matching object, or an object that is not a Trigger (logged), leaves
        // linkTrigger null and activates the item instantly.
        Object linkTriggerObject = objects.get(linkTriggerId);
        if ( linkTriggerObject != null ){
            if ( linkTriggerObject instanceof Trigger ){
                linkTrigger = ((Trigger)linkTriggerObject);
            } else {
                Log.debug("Pickup " + getClass().toString() + " is linked to an incorrect type (not a trigger).");
            }
        }
        if ( linkTrigger == null ){
            activate( true );
        }
    }

    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }
}
