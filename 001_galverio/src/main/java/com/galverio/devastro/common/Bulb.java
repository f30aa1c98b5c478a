/*
 * A lamp item that is either on or off, with an optional trigger that drives it. When linked, each
 * think evaluates the trigger and calls on or off to match; without one, state changes only
 * through direct on and off calls. The property-map constructor stores a trigger id that link
 * later resolves into a Trigger; the other constructors take the trigger directly or none at all.
 * All three share initialize, which builds the sprite, body, positional beep sound, and registers
 * the bulb as an actor and map body.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundPriority;

import java.util.HashMap;

/**
 * Bulb object.
 */
public class Bulb implements Actor {
	private GameContext gameContext;
	private Sprite sprite;
	private Body body;
	
	private Sound soundBeep;
	private SoundSource soundSource;
	/**
	 * Read from the "linkTrigger" property and turned into linkTrigger only when link runs.
	 */
	private int linkTriggerId;
	private Trigger linkTrigger;
	private boolean on;
	private boolean soundEnabled;
	
	public Bulb(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		this.linkTriggerId = properties.get("linkTrigger").toInt();
		this.on = properties.get("on").toBoolean();
		this.soundEnabled = properties.get("sound").toBoolean();
		this.initialize(x, y);
	}
	
	/**
	 * Leaves on at false and linkTrigger null, so think never changes the state.
	 */
	public Bulb(GameContext gameContext, float x, float y, boolean soundEnabled) {
		this.gameContext = gameContext;
		this.soundEnabled = soundEnabled;
		this.initialize(x, y);
	}
	
	public Bulb(GameContext gameContext, float x, float y, boolean soundEnabled, Trigger linkTrigger) {
		this.gameContext = gameContext;
		this.soundEnabled = soundEnabled;
		this.linkTrigger = linkTrigger;
		this.initialize(x, y);
	}
	
	public void on() {
        // The beep plays only on a change from off to on, so calling on every think while the
        // trigger holds does not restart it.
        boolean wasOn = this.on;
		this.on = true;

        if (this.soundEnabled && !wasOn) {
    		this.soundBeep.play();
    	}
	}
	
	public void off() {
		this.on = false;
		// Pause is called on every off, even when already off and even when sound is disabled.
		this.soundBeep.pause();
	}
	
	public boolean isOn() {
		return this.on;
	}
	
	/**
	 * Relies on gameContext, which each constructor assigns before calling it.
	 */
	private void initialize(float x, float y) {
		SpriteDefinition spriteDefinition = SpriteLoader.getSprite("bulb");
		this.sprite = new Sprite(spriteDefinition);
		this.sprite.setLayer(Layer.ITEM);
		
		this.body = new Body(this, Material.ITEM);
		this.body.setPosition(x, y);
		for (Box box : this.sprite.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
			this.body.addBox(box);
		}
		
		this.soundSource = new SoundSource(gameContext.gameView, this.body);
		
		// The beep clip receives the game context and this bulb as arguments and is then
		// positioned at the sound source, which follows the bulb's body.
		this.soundBeep = SoundClipFactory.instance.createSoundClip(
			"bulb-beep.wav",
			new Object[] {gameContext, this},
			SoundPriority.HIGH,
			false
		);
		this.soundBeep.position(this.soundSource);
		
		this.gameContext.game.addActor(this);
		this.gameContext.game.getMap().add(this.body);
	}

	@Override
	public void render() {
		this.sprite.setCurrentFrame(this.on ? 1 : 0);
		Camera camera = gameContext.gameView.getCurrentCamera();
		this.sprite.setPosition(camera.gameToScreen(this.body.getPosition()));
		this.sprite.setScale(camera.getZoom());
		Renderer.instance.drawSprite(this.sprite);
		// The sound source is refreshed once per render, after the sprite is drawn.
		this.soundSource.update();
	}

	@Override
	public Energy getEnergy() {
		// Infinite energy; cannot be destroyed.
		return EnergyInfinite.getInstance();
	}

	@Override
	public float think() {
		// With a trigger, the on state mirrors the trigger's evaluation on every think.
		if (this.linkTrigger != null) {
			if (gameContext.game.getTriggerEvaluator().eval(this.linkTrigger)) {
				on();
			} else {
				off();
			}
		}

		return 0.0f;
	}

	@Override
	public void destroy() {
		// We don't need to do anything special in here.
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		// An id with no entry leaves linkTrigger unchanged; a non-Trigger entry only logs a debug
		// message.
		Object linkTriggerObject = objects.get(this.linkTriggerId);
		if (linkTriggerObject != null) {
			if (linkTriggerObject instanceof Trigger) {
				this.linkTrigger = (Trigger)linkTriggerObject;
			} else {
				Log.debug("Bulb is linked to an incorrect type (not a trigger).");
			}
		}
	}

	@Override
	public Body getBody() {
		return this.body;
	}
	
	@Override
	public SoundSource getSoundSource() {
		return this.soundSource;
	}
}
