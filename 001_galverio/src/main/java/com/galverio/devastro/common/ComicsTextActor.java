package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

import java.util.HashMap;

/**
 * Comics text actor.
 */
public class ComicsTextActor implements Actor {
    /**
     * Game context.
     */
    private GameContext gameContext;
    /**
     * Actor's body.
     */
    private Body body;
    /**
     * Should the actor be hidden?
     */
    private boolean hidden = false;
    /**
     * ComicsTextRenderer instance.
     */
    private ComicsTextRenderer comicsTextRenderer;
    /**
     * Opacity of the text box.
     */
    private float opacity = 1.0f;

    /**
     * Create new comics text actor.
     *
     * @param gameContext
     * @param type
     * @param position
     */
    public ComicsTextActor(GameContext gameContext, ComicsTextType type, Point position) {
        this.gameContext = gameContext;

        body = new Body(this, Material.NONE);
        body.setPosition(position);

        // The renderer has no text until setText is called, and render draws nothing until then.
        comicsTextRenderer = new ComicsTextRenderer(type);

        gameContext.game.addActor(this);
    }

    /**
     * Set opacity.
     *
     * @param alpha
     */
    public void setOpacity(float alpha) {
        opacity = alpha;
    }

    /**
     * Set text to show.
     *
     * @param lines Array of text lines.
     */
    public void setText(String[] lines) {
        comicsTextRenderer.setText(lines);
    }

    /**
     * Set relative position.
     *
     * @param dx X shift
     * @param dy Y shift
     */
    public void setRelativePosition(float dx, float dy) {
        comicsTextRenderer.setRelativePosition(dx, dy);
    }

    /**
     * Hide text box.
     */
    public void hide() {
        hidden = true;
    }

    /**
     * Show text box.
     */
    public void show() {
        hidden = false;
    }

    @Override
    public Body getBody() {
        return body;
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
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
    public float think() {
        // Returns -1 from think, like other static actors here such as Cloud with no wind.
        return Game.THINK_NEVER;
    }

    @Override
    public void render() {
        if (hidden) {
            return;
        }

        Camera camera = gameContext.gameView.getCurrentCamera();

        // Text is drawn only while playing or in a cutscene, so other game states hide it without
        // changing the hidden flag.
        switch (gameContext.game.getState()) {
            case PLAYING:
            case CUTSCENE:
                Point position = camera.gameToScreen(body.getPosition());
                comicsTextRenderer.render(position, camera.getZoom(), opacity);
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
    }
}
