package com.galverio.devastro;

import java.util.HashMap;

/**
 * Represents a bullet hole such as acid stain or gunpowder burn marks, etc.
 *
 */
public class BulletHole implements Actor
{
	/** How long the bullet hole should exist before it evaporates */
	private float lifetime;
	
	/** Rendered sprite */
	private SpriteInstance spriteInstance;
	
	/** When this object was created */
	private float timeCreated;

	/** Reference to game context */
	private GameContext gameContext;
	
	/** Body that specifies the object in the world */
	private Body body;

	/** Create bullet hole and associate with gameContext. If type is NONE,
	 * bullet hole is not created. */
	public BulletHole(GameContext gameContext, BulletHoleType type, Point position)
	{
		// For NONE every field stays null and the hole is never added to the game, so it is never
		// rendered or thought.
		if(type.equals(BulletHoleType.NONE)) return;
		
		this.gameContext = gameContext;
		Sprite sprite = SpriteLoader.getInstance().getSprite(type.spriteName);

		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setLayer(Layer.BULLET_HOLE);
		// A random frame is picked once so neighbouring holes look different.
		spriteInstance.setCurrentFrame(Random.nextInt(sprite.getNumFrames()));

		// Rolled once per hole, e.g. LASER lives between 6 and 10 seconds.
		lifetime = type.lifetime();
		
        body = new Body(this, Material.NONE);
        body.addBox(sprite.getFrame(0).width, sprite.getFrame(0).height);
        body.setPosition(position);

		timeCreated = gameContext.game.getTimer().getTime();
		gameContext.game.addActor(this);
	}

	/** Destroy bullet hole */
	@Override
	public void destroy()
	{
	}

	@Override
	public Body getBody()
	{
		return body;
	}

	@Override
	public Energy getEnergy()
	{
		return EnergyInfinite.getInstance();
	}

	@Override
	public void link(HashMap<Integer,Actor> objects)
	{
	}

	@Override
	public void render()
	{
		spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().
			gameToScreen(body.getPosition()));
		Renderer.drawSprite(spriteInstance);
	}


	@Override
	public float think()
	{
		float now = gameContext.game.getTimer().getTime();
		float remaining = timeCreated + lifetime - now;
		
		// Removes itself once its time is up; the non-positive remainder is still returned.
		if(remaining <= 0) gameContext.game.removeActor(this);
		
		// The time left until expiry, e.g. 6.5 s for a hole created at 10 with lifetime 8 when now
		// is 11.5.
		return remaining;
	}

	@Override
	public SoundSource getSoundSource()
	{
		return null;
	}
}
