package com.galverio.devastro;

import java.util.HashMap;

/**
 * SaucerLaserMark - represents a single dot that Saucer uses to fire his laser
 * Golden Saucer uses multiple LaserMark's that are linked together. Each LaserMark
 * has a linked laserCenter - a point, in comparison to which the LaserMark aims
 * its laser rays.
 */
public class SaucerLaserMark extends LinkedMark {
	
	protected int centerMarkId;
	protected Mark centerMark = null;
	
	public SaucerLaserMark(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		super(gameContext, properties);
	}
	
	/**
	 * Only valid after link has resolved centerMark.
	 */
	public Point getCenter() {
		return centerMark.getBody().getPosition();
	}
	
	@Override
	protected void load(HashMap<String, PropertyValue> properties) {
		super.load(properties);
		centerMarkId = properties.get("linkCenter").toInt();
	}
	
	@Override
	public void link(HashMap<Integer, Actor> objects) {
		super.link(objects);
		// Cast without a check; an object of another type at this id throws, and a missing id
		// leaves the mark null.
		centerMark = (Mark) objects.get(centerMarkId);
	}
	
	public void shoot(Actor owner, Point target, float accuracy) {
		// Fires from this mark's position; BulletHoleType.NONE leaves no bullet hole.
		new ProjectileLaser(gameContext, owner, body.getPosition(), Accuracy.aim(target, accuracy), BulletHoleType.NONE);
	}
}
