/*
 * Detects mines around a carrier body while enabled. Every INTERVAL seconds it collects the
 * positions of bodies owned by Mine within RANGE. Whenever the beep is idle, it plays the beep and
 * takes one random position off that list. That position is shown as an indicator sprite for
 * INDICATOR_DELAY seconds. update drives this timing from the time passed in, and render draws the
 * range circle and any current indicator.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class MineDetector
{
	private static int DEBUG_RADIUS_COLOR = Color.WHITE;

	private static float RANGE = 160.0f;
	private static float INTERVAL = 2.0f;
	private static float INDICATOR_DELAY = 0.3f;
	
	private GameContext gameContext;
	private Body body;
	private float lastReadTime;
	private ArrayList<Point> minesToReveal;
	private Point mineToReveal;
	private SpriteInstance mineIndicator;
	private float lastIndicatorBeep;
	private boolean enabled;
	private Sound soundBeep;

	public MineDetector(GameContext gameContext, Body body, SoundSource soundSource)
	{
		this.minesToReveal = new ArrayList<Point>();
		this.body = body;
		this.gameContext = gameContext;
		
		Sprite exclamationMarkSprite = SpriteLoader.getInstance().getSprite("mine-indicator");
		mineIndicator = new SpriteInstance(exclamationMarkSprite);
		mineIndicator.setLayer(Layer.ITEM);
		
		soundBeep = SoundManager.getInstance().getSound("MineDetector.wav", SoundPriority.NORMAL);
		soundSource.addSound(soundBeep);
	}
	
	public void enable() { enabled = true; }
	
	public void disable() 
	{ 
		enabled = false;
		soundBeep.stop();
	}

	public void update(float now)
	{
		if (enabled)
		{
			if (lastReadTime + INTERVAL < now)
			{
				read();
				lastReadTime = now;
			}
	
			if (!soundBeep.isPlaying() && !minesToReveal.isEmpty())
			{
				soundBeep.play();			
				// Removing the chosen position means each mine found by one read is indicated at
				// most once until the next read refills the list.
				mineToReveal = minesToReveal.remove(Random.nextInt(minesToReveal.size()));
				lastIndicatorBeep = now;
			}
		}
			
		// Runs even when disabled, so an indicator already shown still disappears after the delay.
		if (lastIndicatorBeep + INDICATOR_DELAY < now)
		{
			mineToReveal = null;
		}
	}

	public void render()
	{
		if (enabled)
		{
			OverlayRenderer.drawCircle(
					gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()), (int) RANGE, 1,
					DEBUG_RADIUS_COLOR);
		}

		if (mineToReveal != null)
		{
			mineIndicator.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(mineToReveal));
			Renderer.drawSprite(mineIndicator);
		}
	}

	private void read()
	{
		minesToReveal.clear();

		ArrayList<Body> bodies = gameContext.game.getMap().getInRadius(body.getPosition(), RANGE);
		
		for (Body b : bodies)
		{
			if (b.getOwner() instanceof Mine)
			{
				minesToReveal.add(b.getPosition());
			}
		}
	}
}
