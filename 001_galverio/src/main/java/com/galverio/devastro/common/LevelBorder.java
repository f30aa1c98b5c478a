/*
 * Implements an actor that is only a rectangular body in the map: it draws nothing, never thinks,
 * links to nothing and has infinite energy.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class LevelBorder implements Actor {
    private Body body;

    public LevelBorder(GameContext gameContext, float x, float y, float width, float height) {
        body = new Body(this, Material.LEVEL_BORDER);

        body.setPosition(x, y);
        // The box spans width by height from the body position, so a border at (-10, -10) with
        // width 120 covers x from -10 to 110.
        body.addBox(0, 0, width, height);

        gameContext.game.addActor(this);
        gameContext.game.getMap().add(body);
    }

    @Override
    public void render() {
        // Do nothing.
    }

    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    @Override
    public float think() {
        return Game.THINK_NEVER;
    }

    @Override
    public void destroy() {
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
