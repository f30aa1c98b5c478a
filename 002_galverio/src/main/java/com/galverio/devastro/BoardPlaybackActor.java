/*
 * Runs a parsed board script on a linked Board, optionally gated by a Trigger. The constructor
 * stores map ids from its properties, and link() resolves them to actors and builds the
 * BoardPlayer, which needs both a Board and a pattern BoardParser accepts. think() starts playback
 * once and then advances the player on each call, removing this actor when the player reports it
 * has finished.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class BoardPlaybackActor implements Actor {

	private GameContext gameContext;
	private boolean started = false;
	private Trigger linkTrigger;
	private int linkTriggerId;
	private Board linkBoard;
	private int linkBoardId;
	private BoardPlayer boardPlayer;
	private String boardPattern;

	public BoardPlaybackActor(GameContext context, HashMap<String, PropertyValue> properties) {
		gameContext = context;
		boardPattern = properties.get("pattern").toString();
		linkTriggerId = properties.get("linkTrigger").toInt();
		linkBoardId = properties.get("linkBoard").toInt();
		context.game.addActor(this);
	}

	@Override
	public void destroy() {
	}

	@Override
	public Body getBody() {
		return null;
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
	public void link(HashMap<Integer, Actor> objects) {
		// A missing or non-Trigger object leaves linkTrigger null, which makes think() start
		// playback without waiting for any trigger.
		Object linkTriggerObject = objects.get(linkTriggerId);
		if (linkTriggerObject != null && linkTriggerObject instanceof Trigger) {
			this.linkTrigger = (Trigger) linkTriggerObject;
		}
		Object linkBoardObject = objects.get(linkBoardId);
		if (linkBoardObject != null && linkBoardObject instanceof Board) {
			this.linkBoard = (Board) linkBoardObject;
		} else {
			Logger.getRootLogger().debug("BoardPlaybackActor is not linked to a Board.");
		}

		// Without a Board, or with a pattern the parser rejects, boardPlayer stays null and
		// think() never starts playback.
		if (linkBoard != null) {
			ArrayList<BoardInstruction> instructions = BoardParser.parse(boardPattern);
			if (instructions != null) {
				boardPlayer = new BoardPlayer(gameContext.game.getTimer(), linkBoard, instructions);
			} else {
				Logger.getRootLogger().debug("BoardPlaybackActor has an invalid pattern.");
			}
		}
	}

	@Override
	public void render() {
	}

	@Override
	public float think() {
		// Starts once: with no trigger set, or when the trigger evaluates true. A board player,
		// from a linked Board and a valid pattern, is always required.
		if (!started
				&& (linkTrigger != null && gameContext.game.getTriggerEvaluator().eval(this.linkTrigger)
						|| linkTrigger == null)
				&& boardPlayer != null) {
			started = true;
		}
		if (started) {
			// update() returns true once the script runs past its last instruction; a script
			// ending in restart never gets there, so this actor stays in the game.
			if (boardPlayer.update()) {
				gameContext.game.removeActor(this);
			}
		}
		return 0;
	}
}
