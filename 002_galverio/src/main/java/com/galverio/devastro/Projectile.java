/*
 * Base class for shots that fly in a straight line from origin toward target for a fixed time; the
 * constructor registers each shot as an actor and adds its body to the map. Each think step moves
 * the body, looks for blocking bodies of the listed materials at the new spot and, on the first
 * one that shouldHit accepts, applies damage, sound and particles. If time runs out first,
 * out-of-range effects play instead. A finished shot stays registered until its sounds stop, then
 * removes itself. Subclasses supply the sound set and particle effects.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class Projectile implements Actor, Teleportable {
	/*
	 * Physical size in game units.
	 */
	public static float WIDTH = 1.0f;
	public static float HEIGHT = 1.0f;
	
	protected ProjectileProperties projectileProperties;
	protected Body body;
	/*
	 * Length is the origin-target distance, which may differ from the
	 * distance actually travelled. See projectileProperties.forcedRange.
	 */
	protected Vector2d direction;
	protected GameContext gameContext;
	/**
	 * Absolute timer time at which the flight ends if nothing is hit.
	 */
	protected float timeStarted;
	protected float timeFinish;
	/**
	 * Set once, by a hit or by running out of range; after that think only waits for the sounds to
	 * end.
	 */
	protected boolean finished = false;
	protected MapBlockingCheck mapBlockingCheck;
	/**
	 * The actor that fired the shot, compared by type in shouldHit.
	 */
	protected Actor owner;
	
	protected SoundSource soundSource;
	protected ProjectileSoundSet soundSet;
	
	
	public Projectile(GameContext gameContext, Actor owner, Point origin, Point target, ProjectileProperties projectileProperties) {
		
		this.gameContext = gameContext;
		this.owner = owner;
		this.projectileProperties = projectileProperties;
		
		// Only bodies of these materials count as hits; Material.NONE, which the projectile's own
		// body uses, is not among them.
		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheck.addBlockingMaterial(Material.CHARACTER);
		mapBlockingCheck.addBlockingMaterial(Material.CHARACTER_ROBOT);
		mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.MINE);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		
		body = new Body(this, Material.NONE);
		body.addBox(WIDTH, HEIGHT);
		body.setPosition(origin);
		
		// Direction is from origin to target.
		direction = new Vector2d(target.x - origin.x, target.y - origin.y);
		
		// Flight time is distance over speed: with range 400, speed 0.2 and a target 100 away,
		// distance is 100 and the shot ends 500 time units later; with forcedRange it flies the
		// full 400, past the target.
		float now = gameContext.game.getTimer().getTime();
		timeStarted = now;
		float distance;
		if (projectileProperties.forcedRange) {
			distance = projectileProperties.range;
		} else {
			distance = Math.min(projectileProperties.range, direction.getLength());
		}
		timeFinish = now + distance / projectileProperties.speed;
		
		// getSoundSet is an abstract call made from inside the constructor, so it runs before the
		// subclass constructor has set up its own fields.
		soundSource = new SoundSource(gameContext.gameView, body);
		soundSet = getSoundSet();
		soundSet.addToSoundSource(soundSource);
		
		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
	}
	
	
	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}
	
	@Override
	public float think() {
		
		float now = gameContext.game.getTimer().getTime();
		
		if (!finished) {
			float timeRemaining = timeFinish - now;
			if (timeRemaining > 0.0f) {
				float delta = gameContext.game.getTimer().getTimeDelta();
				Point newPosition = new Point(body.getPosition());
				Vector2d v = new Vector2d(direction);
				// Make v unit length.
				v.normalize();
				// Don't overshoot: move only for the time remaining.
				v.multiply(Math.min(timeRemaining, delta) * projectileProperties.speed);
				newPosition.x += v.x;
				newPosition.y += v.y;
				body.setPosition(newPosition);
				ArrayList<Body> blockingObjects = mapBlockingCheck.getBlockingObjects(body.getPosition());
				// Only the first accepted body is hit; any other bodies in the list are ignored,
				// even if they overlap the projectile.
				for (Body target : blockingObjects) {
					if (shouldHit(target.getOwner())) {
						
						// This is the distance between the centres of target and projectile; the
						// base hit does not use it.
						float distance = Geometry.distance(target.getPosition(), body.getPosition());
						hit(target, distance);
						finished = true;
						break;
					}
				}
			} else {
				outOfRange();
				finished = true;
			}
		}
		
		// Removal waits until no sound in the set is playing, so hit and out-of-range sounds can
		// finish while the shot stays registered as an actor.
		if (finished) {
			if (!soundSet.anyPlaying()) {
				gameContext.game.removeActor(this);
			}
		}
		
		return 0.0f;
	}
	
	@Override
	public void destroy() {
		// Nothing to do.
	}
	
	@Override
	public Body getBody() {
		return body;
	}
	
	@Override
	public void link(HashMap<Integer, Actor> objects) {
		// Nothing to do.
	}
	
	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}
	
	@Override
	public MapBlockingCheck getMapBlockingCheck() {
		return mapBlockingCheck;
	}
	
	private void outOfRange() {
		outOfRangeSound(body.getPosition());
		outOfRangeParticles(body.getPosition());
	}
	
	protected void outOfRangeSound(Point position) {
		if (!soundSet.outOfRange.isEmpty()) {
			soundSet.outOfRange.random().play();
		}
	}
	
	protected abstract void outOfRangeParticles(Point position);
	protected abstract ProjectileSoundSet getSoundSet();
	
	protected void hit(Body target, float distance) {
		// Damage goes to the Energy of the body's owner; projectiles themselves report
		// EnergyInfinite.
		target.getOwner().getEnergy().damage(projectileProperties.damage);
		hitSound(target.getMaterial());
		hitParticles(target.getPosition(), target);
	}
	
	protected void hitSound(Material material) {
		// A material with no bank, or an empty bank, plays nothing.
		SoundBank soundBank = soundSet.hit.get(material);
		if (soundBank != null && !soundBank.isEmpty()) {
			soundBank.random().play();
		}
	}
	
	protected abstract void hitParticles(Point point, Body hitBody);
	
	/**
	 * The checks compare the types of owner and target, so a robot's shot never damages any robot,
	 * the shooter included; every other pairing, and a null owner, returns true.
	 */
	protected boolean shouldHit(Actor actor) {
		// Prevent game units from being damaged by shots from their
		// own kind.
		if (actor instanceof Robot && owner instanceof Robot) {
			return false;
		}
		if (actor instanceof Recruit && owner instanceof Recruit) {
			return false;
		}
		if (actor instanceof Alien && owner instanceof Alien) {
			return false;
		}
		return true;
	}
	
}
