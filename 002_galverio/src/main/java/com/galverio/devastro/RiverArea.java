/*
 * A rectangular actor placed from map properties, whose NONE-material body holds one box of the
 * given width and height at offset 0,0 from its position. It links nothing and returns
 * Game.THINK_NEVER from think(). River refers to two of these as its scrap and respawn areas.
 * render draws its body with the debug overlay.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class RiverArea
   implements Actor
{
    public RiverArea(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        this.gameContext = gameContext;

        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();
        float width = properties.get("width").toFloat();
        float height = properties.get("height").toFloat();
        
        body = new Body(this, Material.NONE);
        body.setPosition(x, y);
        body.addBox(0, 0, width, height);

        gameContext.game.addActor(this);
    }

    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    public Body getBody() {
        return body;
    }

    public SoundSource getSoundSource() {
        return null;
    }
    
    public float think() {
        return Game.THINK_NEVER;
    }
    
    public void destroy() {}
    
    public void link(HashMap<Integer, Actor> objects) {}
    
    public void render() {
        BodyDebugOverlay.render(body, gameContext.gameView.getCurrentCamera());
    }

    protected float gameTime;
    protected GameContext gameContext;
    protected Body body;
}
