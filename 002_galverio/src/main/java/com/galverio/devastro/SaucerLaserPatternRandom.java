/*
 * Runs a laser pattern that fires single shots from randomly chosen marks, each aimed outward
 * along the line from a fixed center through the mark, for a fixed time. setup must come before
 * update, since it supplies the marks and the start time.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class SaucerLaserPatternRandom implements SaucerLaserPattern {
	
	/**
	 * update reports the pattern finished once more than 10 time units have passed since setup.
	 */
	private static float DURATION = 10.0f;
	private static float SHOOT_CHANCE = 0.2f; 
	private static float SHOOT_RANGE = 150f; 
	private static float SHOOT_ACCURACY = 70f;
	
	private GameContext gameContext;
	private ArrayList<SaucerLaserMark> marks;
	private float timeStarted;
	private Actor owner;
	private Point center;

	public SaucerLaserPatternRandom(GameContext gameContext, Actor owner, Point center) {
		this.gameContext = gameContext;
		this.owner = owner;
		this.center = center;
	}
	
	@Override
	public void setup(ArrayList<SaucerLaserMark> marks) {
		this.marks = marks;
		timeStarted = gameContext.game.getTimer().getTime();
	}

	@Override
	public boolean update() {
		float now = gameContext.game.getTimer().getTime();
		// Each call has a 20% chance of one shot from a uniformly chosen mark.
		if(Random.nextFloat() < SHOOT_CHANCE) {
			int markIndex = Random.nextInt(marks.size());
			shoot(marks.get(markIndex));
		}
		return timeStarted + DURATION < now;
	}
	
	private void shoot(SaucerLaserMark mark) {
		Point position = mark.getBody().getPosition();
		
		// For example, a mark at (100,0) with the center at (0,0) aims at (250,0), and mark.shoot
		// then scatters it by SHOOT_ACCURACY.
		Vector2d v = new Vector2d(position.x,position.y);
		v.sub(new Vector2d(center.x,center.y));
		v.normalize();
		v.multiply(SHOOT_RANGE);
		
		Point target = new Point(position.x + v.x, position.y + v.y);
		mark.shoot(owner, target, SHOOT_ACCURACY);
	}

}
