/*
 * A short-lived debris actor that flies out from a spawn point and then lies still until it
 * expires. The constructor randomizes speed, lifetime and flight time, fixes the body at the spawn
 * point and registers the actor with the game. render draws it offset from that point against
 * direction for up to flyingTime. think removes the actor once lifetime has passed.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Fur implements Actor
{
	private float speed;
	private float lifetime;
	private float flyingTime;
	private Vector2d direction;
	private SpriteInstance spriteInstance;
	private Body body;
	private float timeCreated;
	private GameContext gameContext;
	private boolean hidden;

	public Fur(GameContext gameContext, Point position)
	{
		hidden = false;
		speed =  300 + Random.nextFloat() * 50;
		lifetime = 5 + Random.nextFloat();
		flyingTime = 2.0f + Random.nextFloat() / 5.0f;
		direction = new Vector2d (0.5f - Random.nextFloat(), 0.5f - Random.nextFloat());
		this.gameContext = gameContext;
		Sprite sprite = SpriteLoader.getInstance().getSprite("furball");
		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setCurrentFrame(0);
		body = new Body(this, Material.NONE);
		// The collision box takes the size of the sprite's first frame.
		body.addBox(sprite.getFrame(0).width, sprite.getFrame(0).height);
		body.setPosition(position);
		timeCreated = gameContext.game.getTimer().getTime();
		gameContext.game.addActor(this);
	}
	
	public void hide () {
		hidden = true;
	}
	
	public void show () {
		hidden = false;
	}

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
	public void link(HashMap<Integer, Actor> objects)
	{
		// Nothing to do.
	}

	@Override
	public void render()
	{
		if (!hidden) {
			float time = gameContext.game.getTimer().getTime() - timeCreated;
			float cappedTime = (time > flyingTime) ? flyingTime : time; 
			// The body never moves. The flight exists only in this drawn offset, which stops
			// growing once time passes flyingTime.
			float x = body.getPosition().x - speed * cappedTime * direction.x;
			float y = body.getPosition().y - speed * cappedTime * direction.y;
			// Scale rises from 0.6 at launch to 1.1 halfway and falls back to 0.6 on landing. At
			// time 0, flyingTime / 0 is infinite in float math, so the sine term is 0.
			float scale = 0.6f + (float)Math.sin(Math.PI / (flyingTime / cappedTime)) / 2;
			Layer layer = (time > flyingTime) ? Layer.DEBRIS : Layer.DEBRIS_FLYING;
			spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(new Point(x, y)));
			spriteInstance.setScale(scale, scale);
			spriteInstance.setLayer(layer);
			Renderer.drawSprite(spriteInstance);
		}
	}

	@Override
	public float think()
	{
		if (lifetime != 0.0f)
		{
			float now = gameContext.game.getTimer().getTime();
			if (timeCreated + lifetime < now)
			{
				gameContext.game.removeActor(this);
			}
		}
		return 0;
	}

	@Override
	public SoundSource getSoundSource()
	{
		return null;
	}
	
}
