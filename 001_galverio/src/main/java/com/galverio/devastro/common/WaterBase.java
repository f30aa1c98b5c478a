/*
 * Inert map actor that carries a body of a given material and serves as the base for the water
 * areas. The constructor registers it as a game actor, while addToMap() separately adds its body
 * to the map as static. It never thinks, draws nothing, has infinite energy and has no sound
 * source.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

import java.util.HashMap;

public abstract class WaterBase implements Actor {
    private Body body;
    private GameContext gameContext;
    
    public WaterBase(GameContext gameContext, Point position, Material material) {
        this.gameContext = gameContext;
        this.body = new Body(this, material);
        this.body.setPosition(position);
        this.gameContext.game.addActor(this);
    }
    
    /**
     * Adds static body to map.
     */
    public void addToMap() {
        this.gameContext.game.getMap().addStatic(this.body);
    }
    
    @Override
    public void render() {
        ;
    }

    @Override
    public float think() {
        return Game.THINK_NEVER;
    }

    @Override
    public void destroy() {
        ;
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        ;
    }

    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    @Override
    public Body getBody() {
        return this.body;
    }

    @Override
    public SoundSource getSoundSource() {
        return null;
    }
}
