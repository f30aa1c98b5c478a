/*
 * Fires a timed laser spray from a list of marks. setup stores the shared mark list and records
 * the start time. Each later update call makes every mark shoot at a target beside it, at most
 * once per SHOOT_INTERVAL, and returns true once DURATION seconds have passed since setup.
 */
package com.galverio.devastro;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class SaucerLaserPatternSpray implements SaucerLaserPattern {
	private GameContext gameContext;
	private ArrayList<SaucerLaserMark> marks;
	private float timeStarted;
	private float timeLastShot;
	private Actor owner;
	private Point center;
	private static float DURATION = 7;
	private static float CYCLE_DURATION = 3.5f;
	private static float SHOOT_INTERVAL = 0.18f;
	private static float SHOOT_RANGE = 210;
	private static float SHOOT_ACCURACY = 20;

	public SaucerLaserPatternSpray(GameContext gameContext, Actor owner, Point center){
		this.gameContext = gameContext;
		this.owner = owner;
		this.center = center;
	}

	@Override
	public void setup(ArrayList<SaucerLaserMark> marks){
		this.marks = marks;
		timeStarted = gameContext.game.getTimer().getTime();
		Logger.getRootLogger().debug("reset");
	}

	@Override
	public boolean update(){
		float now = gameContext.game.getTimer().getTime();

		// timeLastShot starts at zero, so the first volley fires as soon as the timer is past
		// 0.18.
		if(timeLastShot + SHOOT_INTERVAL < now){
			for(SaucerLaserMark mark: marks)
				shoot(mark, now);

			timeLastShot = now;
		}

		return timeStarted + DURATION < now;
	}

	private void shoot(SaucerLaserMark mark, float now){
		Point position = mark.getBody().getPosition();
		// Points from the center to the mark, scaled to length SHOOT_RANGE (210), so the target
		// lies 210 units beyond the mark and away from the center.
		Vector2d v = new Vector2d(position.x, position.y);
		v.sub(new Vector2d(center.x, center.y));
		v.normalize();
		v.multiply(SHOOT_RANGE);
		// The rotation grows with elapsed time, resets every CYCLE_DURATION, and is offset by
		// minus pi/2. For example, 1 s after setup gives 1 - 1.571 = -0.571, and 4.5 s gives the
		// same value again, so the aim sweeps repeatedly.
		v.rotate(((now - timeStarted) % CYCLE_DURATION) - (float)Math.PI / 2);

		Point target = new Point(position.x + v.x, position.y + v.y);

		mark.shoot(owner, target, SHOOT_ACCURACY);
	}
}
