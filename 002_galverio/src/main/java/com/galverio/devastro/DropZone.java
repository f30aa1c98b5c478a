/*
 * Invisible actor that, while active, makes every controllable body inside a fixed rectangle drop
 * an item. It reads its rectangle, trigger id and item variant from map properties and registers
 * itself with the game when it is constructed. link resolves the trigger id to an actor once the
 * actors exist. think then tests that trigger, finds the bodies touching the box, and calls drop
 * on each owner that is Controllable, asking to be called again after THINK_INTERVAL. It renders
 * nothing, has no body or sound, and reports infinite energy.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Item drop zone.
 * 
 * Special component that has no visible representation and drops selected
 * items on collision. 
 *
 */
public class DropZone implements Actor {
    private static float THINK_INTERVAL = 0.3f;
    
    private GameContext gameContext;

    private int linkTriggerId;
    private Trigger linkTrigger;
    private Point position;
    private float width;
    private float height;
    private String dropItemVariantName;
    
    public DropZone(GameContext gameContext,
            HashMap<String, PropertyValue> properties) {
        
        this.gameContext = gameContext;
        
        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();

        position = new Point(x, y);
        width = properties.get("width").toFloat();
        height = properties.get("height").toFloat();
        linkTriggerId = properties.get("linkTrigger").toInt();
        dropItemVariantName = properties.get("dropItemVariantName").toString();
        
        // An empty property means no specific variant; null is passed on to drop.
        if (dropItemVariantName.length() == 0) {
            dropItemVariantName = null;
        }
        
        // Registration happens inside the constructor, so constructing the object is enough to
        // make it think.
        gameContext.game.addActor(this);
    }

    @Override
    public float think() {
        // Without a linked trigger the zone is always active. With one, it acts only on passes
        // where the trigger evaluates true.
        if (linkTrigger == null ||
                gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
            
            for (Body body : gameContext.game.getMap().getTouchingBox(position,
                    width, height)) {
                
                // Only Controllable owners are affected; other bodies in the box are ignored.
                if (body.getOwner() instanceof Controllable) {
                    Controllable controllable =
                        (Controllable) body.getOwner();
                    
                    controllable.drop(dropItemVariantName, true);
                }
            }
        }
        
        // Returned on every pass, whether or not the trigger fired, so the zone keeps polling at a
        // steady rate.
        return THINK_INTERVAL;
    }

    @Override
    public void render() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        // An unknown id leaves linkTrigger null, and so does a non-trigger actor, which is only
        // logged. In both cases the zone acts unconditionally.
        Object linkTriggerObject = objects.get(linkTriggerId);
        
        if (linkTriggerObject != null) {
            if (linkTriggerObject instanceof Trigger) {
                linkTrigger = (Trigger) linkTriggerObject;
            } else {
                Logger.getRoot().debug(
                    "DropZone is linked to an incorrect type (not a trigger).");
            }
        }
    }

    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    @Override
    public Body getBody() {
        return null;
    }

    @Override
    public SoundSource getSoundSource() {
        return null;
    }
}
