package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Bulb can be on or off. Located on wall and represents source of light.
 * Bulb can be linked to a trigger which automatically enables or disables
 * this bulb.
 *
 */
public class Bulb implements Actor
{
	/** Reference to game context */
	private GameContext gameContext;

	/** Body to identify position in the world */
	private Body body;

	/** Instance to be rendered */
	private SpriteInstance spriteInstance;
	
	/** Trigger to control the bulb if not null */
	private Trigger linkTrigger;
	
	/** Trigger ID read from map properties, resolved in link() */
	private int linkTriggerId;
	
	/** Whether the bulb is on or off */
	private boolean on;

	/** Whether the bulb should make a sound when turned on */
	private boolean soundEnabled;
	
	/** Beep sound emitted by the bulb when turned on */
	private Sound soundBeep;

	/** Sound source that controls sound playback */
	private SoundSource soundSource;

	/** Create a bulb from map properties */
	public Bulb(GameContext gameContext, HashMap<String,PropertyValue> properties)
	{
		this.gameContext = gameContext;

		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		linkTriggerId = properties.get("linkTrigger").toInt();
		on = properties.get("on").toBoolean();
		soundEnabled = properties.get("sound").toBoolean();
		
		initialize(x, y);
	}

	/** Create a bulb exactly on coordinates */
	public Bulb(GameContext gameContext, float x, float y, boolean soundEnabled)
	{
		this.gameContext = gameContext;
		this.soundEnabled = soundEnabled;
		
		initialize(x, y);
	}

	/** Create a bulb exactly on coordinates linked to a trigger */
	public Bulb(GameContext gameContext, float x, float y, boolean soundEnabled,
		Trigger linkTrigger)
	{
		this.gameContext = gameContext;
		this.soundEnabled = soundEnabled;
		this.linkTrigger = linkTrigger;
		
		initialize(x, y);
	}

	/** Turn the bulb on */
	public void on()
	{
		// Only the off-to-on transition beeps, so calling on() every tick while triggered does not
		// replay the sound.
		boolean wasOn = on;
		on = true;
		
		// soundBeep is set in initialize(), which every constructor calls, so it is non-null here.
		if(soundEnabled && !wasOn)
			soundBeep.play();
	}

	/** Turn the bulb off */
	public void off()
	{
		on = false;
		
		// Cuts a beep that is still playing when the bulb goes dark.
		if(soundBeep.isPlaying())
			soundBeep.stop();
	}

	/** Whether a bulb is turned on */
	public boolean isOn()
	{
		return on;
	}

	/** Initialize object variables */
	private void initialize(float x, float y)
	{
		// Frame 0 of the "bulb" sprite is drawn when off and frame 1 when on (see render()).
		Sprite sprite = SpriteLoader.getInstance().getSprite("bulb");
		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setLayer(Layer.ITEM);
		
        body = new Body(this, Material.ITEM);
        body.setPosition(x, y);
		// The collision shape is taken from the sprite's boxes, so changing the sprite changes the
		// body.
		for (Box box : spriteInstance.getSprite().getBoxes()) body.addBox(box);
		
		soundBeep = SoundManager.getInstance().getSound("bulb-beep.wav",
			SoundPriority.HIGH);

		soundSource = new SoundSource(this.gameContext.gameView, body);
		soundSource.addSound(soundBeep);

		// Registers the bulb with the game and its body with the map; without this it neither
		// thinks nor renders.
		gameContext.game.addActor(this);
        gameContext.game.getMap().add(body);
	}
	
	/* (non-Javadoc)
	 * @see com.galverio.devastro.Actor#render()
	 */
	@Override
	public void render()
	{
		spriteInstance.setCurrentFrame(on ? 1 : 0);
		spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().
			gameToScreen(body.getPosition()));
		Renderer.drawSprite(spriteInstance);
		
		// Keeps the beep's playback in step with the body position as seen by the current view.
		soundSource.update();
	}

	/* (non-Javadoc)
	 * @see com.galverio.devastro.Actor#getEnergy()
	 */
	@Override
	public Energy getEnergy()
	{
		return EnergyInfinite.getInstance();
	}

	/* (non-Javadoc)
	 * @see com.galverio.devastro.Actor#think()
	 */
	@Override
	public float think()
	{
		// A bulb with no linked trigger keeps whatever state it was constructed or last set with.
		if(linkTrigger != null) {
			boolean triggered = gameContext.game.getTriggerEvaluator().eval(
				linkTrigger);
			
			if(triggered) on(); else off();
		}
		
		// Returns 0 so the trigger is evaluated again on every tick.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.galverio.devastro.Actor#destroy()
	 */
	@Override
	public void destroy()
	{
	}

	/* (non-Javadoc)
	 * @see com.galverio.devastro.Actor#link()
	 */
	@Override
	public void link(HashMap<Integer,Actor> objects)
	{
		// An id that matches no actor leaves linkTrigger unchanged; a wrong actor type is only
		// logged.
		Object linkTriggerObject = objects.get(linkTriggerId);
		
		if(linkTriggerObject != null) {
			if(linkTriggerObject instanceof Trigger) {
				linkTrigger = (Trigger)linkTriggerObject;
			} else {
				Logger.getRootLogger().debug("Bulb is linked to an incorrect "
					+ "type (not a trigger).");
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.galverio.devastro.Actor#getBody()
	 */
	@Override
	public Body getBody()
	{
		return body;
	}

	/* (non-Javadoc)
	 * @see com.galverio.devastro.Actor#getSoundSource()
	 */
	@Override
	public SoundSource getSoundSource()
	{
		return soundSource;
	}
}
