/*
 * Shows a board made of two sprites: the board frame and a picture overlay whose frame can be
 * switched. Both are drawn at one screen position and zoom, the board first so the picture lands
 * on top. setPicture changes only the overlay frame; BoardPlayer calls it while playing a board
 * program.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;

import java.util.HashMap;

public class Board implements Actor
{
    private GameContext gameContext;
    private Sprite boardSprite;
    private Sprite pictureSprite;
    private Body body;

    public Board(GameContext gameContext_, HashMap<String, PropertyValue> properties)
    {
        gameContext = gameContext_;

        boardSprite = new Sprite(SpriteLoader.getSprite("board"));
        boardSprite.setLayer(Layer.BOARD);

        pictureSprite = new Sprite(SpriteLoader.getSprite("board-pictures"));
        pictureSprite.setLayer(Layer.BOARD_PICTURE);

        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();
        // The body takes its boxes from the board sprite only and is never added to the map.
        body = new Body(this, Material.ITEM);
        body.setPosition(x, y);
        for (Box box : boardSprite.getSprite().getBoxes(SpriteBoxType.COLLISION))
        {
            body.addBox(box);
        }

        gameContext.game.addActor(this);
    }

    /**
     * Reads the frame before and after setting it, and logs only when the frame the sprite reports
     * has changed, so repeating the same index logs nothing.
     */
    public void setPicture(int pictureIndex)
    {
        int idx = pictureSprite.getCurrentFrame();
        pictureSprite.setCurrentFrame(pictureIndex);
        int newIdx = pictureSprite.getCurrentFrame();

        if (idx != newIdx)
        {
            Log.debug("Board picture set to " + pictureSprite.getCurrentFrame());
        }
    }

    public float think()
    {
        return Game.THINK_NEVER;
    }

    public void render()
    {
        Camera camera = gameContext.gameView.getCurrentCamera();
        Point pos = camera.gameToScreen(body.getPosition());
        boardSprite.setPosition(pos);
        boardSprite.setScale(camera.getZoom());
        pictureSprite.setPosition(pos);
        pictureSprite.setScale(camera.getZoom());
        // The draw order keeps the picture above the board.
        Renderer.instance.drawSprite(boardSprite);
        Renderer.instance.drawSprite(pictureSprite);
    }

    public void destroy()
    {
    }

    public void link(HashMap<Integer, Actor> actorsById)
    {
    }

    public Energy getEnergy()
    {
        return EnergyInfinite.getInstance();
    }

    public Body getBody()
    {
        return body;
    }

    public SoundSource getSoundSource()
    {
        return null;
    }
}
