/*
 * Implements a proximity mine. Each think scans the map within a randomised radius for a body
 * owned by one of the triggering actor classes; on a match it records the trigger time and starts
 * a beep. After a short randomised delay it spawns a grenade explosion and removes itself. A mine
 * whose energy is zero or less triggers on its own without a beep. render updates its sound source
 * and draws the trigger radius.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

public class Mine implements Actor
{
	private static final int DEBUG_RADIUS_COLOR = Color.WHITE;

	private static float WIDTH = 20.0f;
	private static float HEIGHT = 20.0f;
	
	private GameContext gameContext;
	private Body body;
	private float radius = 30.0f - Random.nextFloat() * 6.0f;
	private float triggerDelay = 0.1f + Random.nextFloat() / 8.0f;
	
	private static Class[] triggeringActors = 
	{ 
		Controllable.class, 
		Alien.class,
		Robot.class,
		FurBall.class,
		Sheep.class,
	};
	
	/**
	 * Zero means not yet triggered; any other value makes think count down the delay instead of
	 * scanning.
	 */
	private float timeTriggered;
	private Energy energy;
	private Sound soundBeep;
	private SoundSource soundSource;
	
	public Mine(GameContext gameContext, HashMap<String, PropertyValue> properties)
	{
		this.gameContext = gameContext;
		this.energy = new EnergyNormal();

		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();

		body = new Body(this, Material.MINE);
		body.setPosition(x, y);
		body.addBox(WIDTH, HEIGHT);
		
		soundBeep = SoundManager.getInstance().getSound("mine-beep.wav", SoundPriority.NORMAL);
		soundSource = new SoundSource(gameContext.gameView, body);
		soundSource.addSound(soundBeep);
		
		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
	}

	@Override
	public float think()
	{
		float now = gameContext.game.getTimer().getTime();

		if (timeTriggered == 0)
		{
			if (energy.get() > 0)
			{
				ArrayList<Body> bodies = gameContext.game.getMap().getInRadius(body.getPosition(), radius);
	
				for (Body b : bodies)
				{
					if (ActorClass.isInstance(b.getOwner(), triggeringActors))
					{
						// One matching body is enough, so the return skips the rest of the scan.
						timeTriggered = now;
						soundBeep.play();
						return 0;
					}
				}
			}
			else
			{
				timeTriggered = now;
			}
		}
		else
		{
			// Example: triggered at 5.0 with a delay of 0.15, the mine explodes on the first think
			// after 5.15.
			if (timeTriggered + triggerDelay < now)
			{
				explode();
			}
		}

		return 0;
	}

	private void explode()
	{
		soundBeep.stop();
		Explosion explosion = new Explosion(gameContext, body.getPosition(),
				new ExplosionTypeGrenade());
		gameContext.game.removeActor(this);
	}

	@Override
	public void destroy()
	{
	}

	@Override
	public void render()
	{
		soundSource.update();
		
		OverlayRenderer.drawCircle(
        		gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()), 
        		(int)radius, 
        		1, 
        		DEBUG_RADIUS_COLOR);
	}
	
	@Override
	public void link(HashMap<Integer, Actor> objects)
	{
	}

	@Override
	public Energy getEnergy()
	{
		return energy;
	}

	@Override
	public Body getBody()
	{
		return body;
	}

	@Override
	public SoundSource getSoundSource()
	{
		return soundSource;
	}
}
