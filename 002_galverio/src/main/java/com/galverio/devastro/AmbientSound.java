/*
 * Plays one sound from a fixed point, or attached to a linked actor's body, starting once its
 * linked trigger evaluates true, or on the first tick if there is no trigger. After starting, it
 * removes itself as soon as the sound stops playing. If the linked source's energy drops to zero
 * or below, it stops the sound and removes itself. It can be built from direct objects or from a
 * map definition whose trigger and source ids link() resolves.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class AmbientSound implements Actor {
	
	private Sound sound;
	private SoundSource soundSource;
	private GameContext gameContext;
	private boolean started = false;
	private int linkTriggerId;
	private Trigger linkTrigger;
	private int linkSourceId;
	private Actor linkSource;
	
	public AmbientSound(GameContext gameContext, float x, float y, String soundName, boolean looped, Trigger trigger, Actor source){
		this.gameContext = gameContext;
		this.linkTrigger = trigger;
		this.linkSource = source;
		
		this.initialize(x, y, soundName, looped);
		
		if (source != null){
			this.soundSource.attachTo(source.getBody());
		}
	}
	
	public AmbientSound(GameContext gameContext, HashMap<String, PropertyValue> def){
		this.gameContext = gameContext;
		
		this.linkTriggerId = def.get("linkTrigger").toInt();
		this.linkSourceId = def.get("linkSource").toInt();
		float x = def.get("x").toFloat();
		float y = def.get("y").toFloat();
		String soundName = def.get("sound").toString();
		boolean looped = def.get("looped").toBoolean();
		
		this.initialize(x,y,soundName, looped);
	}
	
	/**
	 * The body exists only to place the sound source; it is not added to the map.
	 */
	private void initialize(float x, float y, String soundName, boolean looped){
		this.sound = SoundManager.getInstance().getSound(soundName, SoundPriority.HIGH);
		
		this.sound.setLooped(looped);
		
		Body body = new Body(this, Material.NONE);
		body.setPosition(x, y);
		this.soundSource = new SoundSource(this.gameContext.gameView, body);
		this.soundSource.addSound(this.sound);
		
		this.gameContext.game.addActor(this);		
	}
	
	@Override
	public void destroy() {
		
	}
	
	@Override
	public void render() {
		this.soundSource.update();
	}

	@Override
	public float think() {
		if (!this.started){
			// The started flag makes the sound play once; until then the trigger is re-evaluated
			// every tick.
			if (this.linkTrigger == null || this.gameContext.game.getTriggerEvaluator().eval(this.linkTrigger)){
				this.sound.play();
				started = true;
			}
		} else {
			if (!this.sound.isPlaying()){
				this.gameContext.game.removeActor(this);
			} else if (this.linkSource != null && this.linkSource.getEnergy().get() <= 0) {
				this.sound.stop();
				this.gameContext.game.removeActor(this);
			}
		}
		
		return 0;
	}
	
	/**
	 * Ids that do not resolve leave the fields null, meaning no trigger and no source. A resolved
	 * source makes the sound follow its body.
	 */
	@Override
	public void link(HashMap<Integer, Actor> objects) {
		Object targ = objects.get(this.linkTriggerId);
		if (targ != null){
			if (targ instanceof Trigger) {
				this.linkTrigger = (Trigger) targ;
			} else {
				Logger.getRootLogger().debug("AmbientSound is linked to an incorrect type (not a trigger), id=" + this.linkTriggerId);
			}
		}
		
		targ = objects.get(this.linkSourceId);
		if (targ != null){
			if (targ instanceof Actor) {
				this.linkSource = (Actor) targ;
				this.soundSource.attachTo(this.linkSource.getBody());
			} else {
				Logger.getRootLogger().debug("AmbientSound is linked to an incorrect type (not an actor), id=" + this.linkSourceId);
			}
		}
	}
	
	

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}
	
	/**
	 * Other code gets no body from this actor; the positioning body stays inside the sound source.
	 */
	@Override
	public Body getBody() {
		return null;
	}
	
	@Override
	public SoundSource getSoundSource() {
		return this.soundSource;
	}
	
	

}
