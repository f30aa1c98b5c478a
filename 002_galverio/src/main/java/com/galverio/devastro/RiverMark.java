/*
 * One point on a river's course, placed from the map properties x and y with a MARK-material body.
 * It stores the id from its linkNext property, and link() resolves that id to the next RiverMark.
 * River follows getNext() from mark to mark to build its segments. render draws a circle of RADIUS
 * around the mark only while debugging is enabled.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class RiverMark 
    implements Actor 
{

    public RiverMark(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        this.gameContext = gameContext;
        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();
        
        body = new Body(this, Material.MARK);
        body.setPosition(x, y);

        linkNextId = properties.get("linkNext").toInt();

        gameContext.game.addActor(this);
    }

    public void render() {
        if (Debug.enabled()) {
            Camera camera = gameContext.gameView.getCurrentCamera();
            Point posOnScreen = camera.gameToScreen(body.getPosition());
            OverlayRenderer.drawCircle(posOnScreen, RADIUS, 1, DEBUG_RADIUS_COLOR);
        }
    }
    
    /**
     * This is null until link() has run. A null next ends an open chain in River's segment walk.
     */
    public RiverMark getNext() {
        return linkNext;   
    }
    
    public float think() {
        return Game.THINK_NEVER;
    }

    public void destroy() {}

    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    public Body getBody() {
        return body;
    }

    public void link(HashMap<Integer, Actor> objects) {
        linkNext = Link.assign(objects, linkNextId, RiverMark.class);
    }

    public SoundSource getSoundSource() {
        return null;
    }
    
    private static int DEBUG_RADIUS_COLOR = Color.WHITE;
    private static float RADIUS = 30;
    private Body body;
    private GameContext gameContext;
    private int linkNextId;
    private RiverMark linkNext;
}
