/*
 * An actor that runs a soundscape script through a SoundScapePlayer, with its sound optionally
 * tied to a body. It starts when its linked trigger evaluates true, or at once if there is no
 * trigger. After that, each think advances the player, and the actor removes itself when the
 * script reports its end or the linked source actor's energy goes below zero. It can be built
 * directly or from map properties; the properties path resolves its trigger and source ids, and
 * creates the player, only when link is called.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

public class SoundScapePlaybackActor implements Actor {
	private GameContext gameContext;
	private boolean started = false;
	private boolean finished = false;
	private Trigger linkTrigger;
	private int linkTriggerId;
	private Actor linkSource;
	private int linkSourceId;
	private SoundSource soundSource;
	private SoundScapePlayer soundScapePlayer;
	private String soundScapePattern;
	
	/**
	 * The Body passed here is only used to place the sound; the Actor-typed linkSource field stays
	 * null, so on this path only the script's end or its trigger gating applies.
	 */
	public SoundScapePlaybackActor(GameContext gameContext, String pattern, Trigger linkTrigger, Body linkSource) {
		this.gameContext = gameContext;
		this.soundScapePattern = pattern;
		this.linkTrigger = linkTrigger;
		
		this.soundSource = new SoundSource(this.gameContext.gameView, linkSource);
		this.soundSource.attachTo(linkSource);
		this.soundScapePlayer = new SoundScapePlayer(this.soundSource, new Object[]{gameContext, this}, this.soundScapePattern);
		
		gameContext.game.addActor(this);
	}
	
	/**
	 * Keeps the ids and leaves the player null; link must run before think, because think calls
	 * the player's update.
	 */
	public SoundScapePlaybackActor(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		this.soundScapePattern = properties.get("pattern").toString();
		this.linkTriggerId = properties.get("linkTrigger").toInt();
		this.linkSourceId = properties.get("linkSource").toInt();
		this.soundSource = new SoundSource(this.gameContext.gameView);
		gameContext.game.addActor(this);
	}
	
	public boolean finished() {
		return finished;
	}
	
	public SoundScapePlayer getPlayer() {
		return soundScapePlayer;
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
		return soundSource;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		Object linkObject = objects.get(linkTriggerId);
		// A missing id or an object of the wrong type leaves the previous trigger in place.
		if(linkObject != null && linkObject instanceof Trigger) {
			linkTrigger = (Trigger)linkObject;
		}
		linkObject = objects.get(linkSourceId);
		if(linkObject != null && linkObject instanceof Actor) {
			linkSource = (Actor)linkObject;
		}
		// With no source resolved, the sound has no position, and SoundSource then reports screen
		// centre.
		if(linkSource != null) {
			soundSource.attachTo(linkSource.getBody());
			Log.debug("Attaching SoundScape to linked actor id="+linkSourceId);
		}
		this.soundScapePlayer = new SoundScapePlayer(this.soundSource, new Object[]{gameContext, this}, this.soundScapePattern);
	}

	@Override
	public void render() {
		soundSource.update();
	}

	@Override
	public float think() {
		// Once started, the trigger is no longer evaluated, so the script keeps running even if
		// the trigger later turns false.
		if(!started && (linkTrigger == null || linkTrigger != null && gameContext.game.getTriggerEvaluator().eval(linkTrigger))) {
			started = true;
		}
		
		if(started && !finished) {
			if(soundScapePlayer.update()) {
				finished = true;
			}
			// Ends the soundscape when the source's energy drops below zero, even if the script
			// has not finished.
			if(linkSource != null && linkSource.getEnergy().get() < 0) {
				finished = true;
			}
			if(finished) {
				gameContext.game.removeActor(this);
			}
		}
		return 0;
	}
}
