/*
 * A fixed-step game clock: each tick adds one frame's delta, scaled by the time scale, to the
 * elapsed time.
 */
package com.galverio.devastro;

public class GameTimer implements TimerInterface
{
	private float time;
	private int   fps;
	private float timeScale;

	public GameTimer(final int fps)
	{
		this.fps = fps;
		time = 0.0f;
		timeScale = 1.0f;
	}

	public void reset()
	{
		time = 0.0f;
		timeScale = 1.0f;
	}

	@Override
	public float getTime()
	{
		return time;
	}

	public void setTimeScale(final float newTimeScale)
	{
		timeScale = newTimeScale;
	}

	public float getTimeDelta()
	{
		// At 60 fps and scale 0.5 this gives 1/30 per tick, so a larger scale means smaller steps.
		return 1.0f / (fps * timeScale);
	}

	/**
	 * Advance timer by one frame
	 */
    public void tick()
    {
        time += this.getTimeDelta();
    }
}
