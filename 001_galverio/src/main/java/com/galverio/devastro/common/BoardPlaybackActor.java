/*
 * Plays a board program on a linked Board, optionally waiting for a Trigger. The constructor reads
 * the pattern and the actor IDs. link() resolves the IDs and parses the pattern into a
 * BoardPlayer. think() starts playback once the trigger evaluates true, or at once without a
 * trigger. It then updates the player on each call until the player finishes, and then removes the
 * actor.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class BoardPlaybackActor implements Actor
{
    private GameContext gameContext;
    private boolean started = false;
    private Trigger linkTrigger;
    private int linkTriggerId;
    private Board linkBoard;
    private int linkBoardId;
    private BoardPlayer boardPlayer;
    private String boardPattern;
    
    public BoardPlaybackActor(GameContext gameContext_, HashMap<String, PropertyValue> properties)
    {
        gameContext = gameContext_;
        // All three keys must be present; a missing one makes the constructor throw
        // NullPointerException.
        boardPattern = properties.get("pattern").toString();
        linkTriggerId = properties.get("linkTrigger").toInt();
        linkBoardId = properties.get("linkBoard").toInt();
        gameContext.game.addActor(this);
    }
    
    @Override
    public void destroy()
    {
        
    }

    @Override
    public Body getBody()
    {
        return null;
    }

    @Override
    public Energy getEnergy()
    {
        return EnergyInfinite.getInstance();
    }

    @Override
    public void link(HashMap<Integer, Actor> actorsById)
    {
        // An ID that maps to no actor, or to an actor that is not a Trigger, leaves linkTrigger
        // null, so playback starts without waiting.
        Object linkTriggerObject = actorsById.get(linkTriggerId);
        if (linkTriggerObject != null && linkTriggerObject instanceof Trigger)
        {
            linkTrigger = (Trigger)linkTriggerObject;
        }
        
        Object linkBoardObject = actorsById.get(linkBoardId);
        if (linkBoardObject != null && linkBoardObject instanceof Board)
        {
            linkBoard = (Board)linkBoardObject;
        }
        else
        {
            Log.debug("BoardPlaybackActor is not linked to a Board.");
        }
        
        // A BoardPlayer exists only when a Board was found and BoardParser.parse returned a list;
        // otherwise boardPlayer stays null and think() never starts.
        if (linkBoard != null)
        {
            ArrayList<BoardInstruction> instructions = BoardParser.parse(boardPattern);
            if (instructions != null)
            {
                boardPlayer = new BoardPlayer(gameContext.game.getTimer(), linkBoard, instructions);
            }
            else
            {
                Log.debug("BoardPlaybackActor has an invalid pattern.");
            }
        }
    }

    @Override
    public void render()
    {
    }

    @Override
    public SoundSource getSoundSource()
    {
        return null;
    }

    @Override
    public float think()
    {
        // Needs a board player, which is missing without a linked board or after an invalid
        // pattern.
        if (!started &&
            ((linkTrigger != null && gameContext.game.getTriggerEvaluator().eval(linkTrigger))
             || linkTrigger == null) && boardPlayer != null)
        {
            // started latches, so the trigger is evaluated only until the first start.
            started = true;
        }
        
        // update() returns true once the instruction list has run out, and only then is the actor
        // removed.
        if (started && boardPlayer.update())
        {
            //we are done
            gameContext.game.removeActor(this);
        }
        
        return 0;
    }

}
