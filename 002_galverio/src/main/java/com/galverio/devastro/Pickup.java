/*
 * Base for map items that take effect when a controlled actor's body touches them. Each pickup
 * registers as an actor when constructed but joins the map only once activated. Activation happens
 * at once when built without properties, in link when no trigger is linked, or later in think when
 * the linked trigger evaluates true. Subclasses supply the sprite and, in pickup, the effect;
 * after that the pickup removes itself and stops rendering.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

// Pickup of supplies (ammo, power-ups etc.)
public abstract class Pickup implements Actor
{
	protected GameContext gameContext;
	private SpriteInstance spriteInstance;
	private Body body;
	private boolean collected;
	
	private int linkTriggerId;
	private Trigger linkTrigger;
	
	private boolean activated;

	/**
	 * getSpriteName runs before the subclass constructor body, so overrides must not depend on
	 * subclass instance fields.
	 */
	public Pickup(GameContext gameContext)
	{
		initialize(gameContext, getSpriteName());
		activate();
	}

	public Pickup(GameContext gameContext, HashMap<String, PropertyValue> properties)
	{
		initialize(gameContext, getSpriteName());
		load(properties);
	}
	
	
	abstract protected String getSpriteName();
	abstract protected int getSpriteFrame();
	
	/**
	 * properties must contain x, y and linkTrigger; a missing key makes get return null, and the
	 * conversion then throws.
	 */
	private void load(HashMap<String, PropertyValue> properties)
	{
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		
		body.setPosition(x, y);	
		
		linkTriggerId = properties.get("linkTrigger").toInt();
	}
	
	public boolean collected()
	{
		return collected;
	}
	
	private void initialize(GameContext gameContext, String spriteName)
	{
		this.gameContext = gameContext;
		
		spriteInstance = new SpriteInstance(SpriteLoader.getInstance().getSprite(spriteName));
		spriteInstance.setLayer(Layer.ITEM);
		
		body = new Body(this, Material.ITEM);
		body.setPosition(0.0f, 0.0f);					
		for(Box box : spriteInstance.getSprite().getBoxes()) {
			body.addBox(box);
		}
		
		gameContext.game.addActor(this);
	}
	
	private void activate()
	{
		gameContext.game.getMap().add(body);
		activated = true;
	}

	@Override
	public float think()
	{
		// Take effect upon contact with a controlled actor; until activated, wait for the link trigger
		if(activated && !collected) {
			// Box positions are relative to the body, so each one is shifted into world
			// coordinates before the map is asked for touching bodies.
			for(Box box : body.getBoxes()) {
				float x = body.getPosition().x + box.position.x;
				float y = body.getPosition().y + box.position.y;
				for(Body collidingBody : gameContext.game.getMap().getTouchingBox(new Point(x, y), box.width, box.height)) {
					if(collidingBody.getOwner() instanceof Controllable) {
						// Pick up
						Controllable owner = (Controllable) collidingBody.getOwner();
						// Only the first controlled owner found gets the effect, and returning
						// here stops the search.
						if(owner.isControlled()) {
							pickup(owner);
							gameContext.game.removeActor(this);
							collected = true;
							return 0;
						}
					}
				}
			}
		} else {
			// This branch runs while the pickup is not activated, so the trigger is evaluated on
			// every think until it fires.
			if(gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
				activate();
			}
		}
		return 0;
	}

	abstract protected void pickup(Controllable owner);

	@Override
	public void render()
	{
		if(!collected && activated) {
			spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()));
			spriteInstance.setCurrentFrame(getSpriteFrame());
			Renderer.drawSprite(spriteInstance);
			
			BodyDebugOverlay.render(body, gameContext.gameView.getCurrentCamera());
		}

	}

	@Override
	public void destroy()
	{
		// Nothing to do yet...
	}

	@Override
	public SoundSource getSoundSource()
	{
		return null;
	}
	
	/**
	 * A missing id or a non-trigger object leaves linkTrigger null, which activates the pickup at
	 * once.
	 */
	@Override
	public void link(HashMap<Integer, Actor> actorsById)
	{
		Object object = actorsById.get(linkTriggerId);
		if(object!=null) {
			if(object instanceof Trigger) {
				linkTrigger = (Trigger)object;
			} else {
				Logger.getRootLogger().debug("Pickup " + this.getClass().toString() + " is linked to an incorrect type (not a trigger).");
			}
		}
		if(linkTrigger==null) {
			activate();
		}
	}

	@Override
	public Energy getEnergy()
	{
		return EnergyInfinite.getInstance();
	}

	@Override
	public Body getBody()
	{
		return body;
	}

}
