/*
 * Plays one sound clip as an actor that lives only while the clip is due or playing. Playback
 * starts on the first think where the trigger is absent or evaluates true. The actor then removes
 * itself when the clip stops, or when a linked source actor's energy falls to zero or below.
 * Map-loaded instances hold only ids until link() turns them into the trigger and the source,
 * whose body the sound then follows.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundGroup;
import com.galverio.engine.common.SoundPriority;

import java.util.HashMap;

public class AmbientSound implements Actor {

	private Sound sound;
	private SoundSource soundSource;
	private GameContext gameContext;
	private boolean started = false;
	private int linkTriggerId;
	private Trigger linkTrigger;
	private int linkSourceId;
	private Actor linkSource;

	/**
	 * If linkSource is given, its body replaces the fixed x, y position once the actor is
	 * registered.
	 */
	public AmbientSound(GameContext gameContext, float x, float y, 
			String soundName, boolean looped, Trigger linkTrigger, Actor linkSource) {
		this.gameContext = gameContext;
		this.linkTrigger = linkTrigger;
		this.linkSource = linkSource;
		
		sound = SoundClipFactory.instance.createSoundClip(soundName, 
				SoundGroup.of(gameContext, this), SoundPriority.HIGH, looped);
		soundSource = new SoundSource(gameContext.gameView, new Point(x, y));
		sound.position(soundSource);
		
		gameContext.game.addActor(this);
		
		if (linkSource != null) {
			soundSource.attachTo(linkSource.getBody());
		}
	}
	
	/**
	 * Positions sound.copy() on the given body. With no trigger or source, it starts on its first
	 * think and stops only when the clip ends.
	 */
	public AmbientSound(GameContext gameContext, Body body, Sound sound) {
		this.gameContext = gameContext;
		this.soundSource = new SoundSource(gameContext.gameView, body);
		this.sound = sound.copy();
		this.sound.position(this.soundSource);
		gameContext.game.addActor(this);
	}

	/**
	 * Expects the keys linkTrigger, linkSource, x, y, sound and looped. link() must run before the
	 * first think; until then the trigger is null and the sound would start at once.
	 */
	public AmbientSound(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		
		linkTriggerId = properties.get("linkTrigger").toInt();
		linkSourceId = properties.get("linkSource").toInt();
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		String soundName = properties.get("sound").toString();
		boolean looped = properties.get("looped").toBoolean();
		
		soundSource = new SoundSource(gameContext.gameView, new Point(x, y));
		sound = SoundClipFactory.instance.createSoundClip(soundName, 
				SoundGroup.of(gameContext, this), 
				SoundPriority.HIGH, looped);
		sound.position(soundSource);

		gameContext.game.addActor(this);
	}
	
	@Override
	public void render() {
		soundSource.update();
	}

	@Override
	public float think() {
		if (!started) {
			if (linkTrigger == null || 
					gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
				sound.play();
				started = true;
			}
		} else {
			if (!sound.playing()) {
				// play is over - remove self
				gameContext.game.removeActor(this);
			} else if (linkSource != null) {
				// Energy at zero or below counts as gone here, while Alien treats only energy
				// below zero as dead.
				if (linkSource.getEnergy().get() <= 0) {
					sound.pause();
					// link source is no more, remove self
					gameContext.game.removeActor(this);
				}
			}
		}
		return 0;
	}
	
	@Override
	public void destroy() {
		sound.stop();
		sound = null;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		// An id with no object leaves the field as it was; an object of the wrong type is only
		// logged.
		Object linkTriggerObject = objects.get(linkTriggerId);
		if (linkTriggerObject != null) {
			if (linkTriggerObject instanceof Trigger) {
				linkTrigger = (Trigger) linkTriggerObject;
			} else {
				Log.debug("AmbientSound is linked to an incorrect type (not a trigger), id=" + linkTriggerId);
			}
		}
		
		Object linkSourceObject = objects.get(linkSourceId);
		if (linkSourceObject != null) {
			if (linkSourceObject instanceof Actor) {
				linkSource = (Actor) linkSourceObject;
				soundSource.attachTo(linkSource.getBody());
			} else {
				Log.debug("AmbientSound is linked to an incorrect type (not an actor), id=" + linkSourceId);
			}
		}
	}

	@Override
	public Energy getEnergy() {
		// AmbientSound is designed to be primarily linked
		// to other actors, so it doesn't have
		// energy of its own. The sound stops when the linked
		// source dies, which is checked in think().
		// Other actors shouldn't care about AmbientSound's energy.
		return EnergyInfinite.getInstance();
	}

	@Override
	public Body getBody() {
		// Has no body of its own, so callers get null.
		return null;
	}
	
	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}

}
