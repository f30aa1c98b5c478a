/*
 * Base class for moving shots. The constructor registers a small body on the map and in the game,
 * fixes a finish time from range and speed, and builds the subclass's sound set. Each think call
 * steps the body toward the target and either applies the first collision that shouldHit accepts
 * or, once time runs out, fires the out-of-range hooks. The actor stays in the game after
 * finishing until none of its sounds are playing. Subclasses supply the sound set and the
 * out-of-range particles, and draw themselves.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Vector2d;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * Projectile like bullet, grenade, laser
 * 
 */
public abstract class Projectile implements Teleportable {

	public static float WIDTH = 1f;
	public static float HEIGHT = 1f;

	protected ProjectileProperties projectileProperties;
	protected Body body;
	protected Vector2d direction;

	protected GameContext gameContext;
	protected float timeStarted;
	protected float timeFinish;

	protected boolean finished = false;
	protected MapBlockingCheck mapBlockingCheck;

	protected Actor owner;

	protected SoundSource soundSource;

	protected ProjectileSoundSet soundSet;

	public Projectile(GameContext gameContext, Actor owner, Point projectileOrigin, Point projectileTarget, ProjectileProperties projectileProperties ) {
		this.gameContext = gameContext;
		this.owner = owner;
		this.projectileProperties = projectileProperties;

		// Only these materials are registered as blocking for collision tests.
		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());

		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheck.addBlockingMaterial(Material.RECRUIT);
		mapBlockingCheck.addBlockingMaterial(Material.CHARACTER);
		mapBlockingCheck.addBlockingMaterial(Material.ROBOT);
		mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.BARREL);
		mapBlockingCheck.addBlockingMaterial(Material.MINE);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);

		body = new Body(this, Material.NONE);
		body.addBox(WIDTH, HEIGHT);
		body.setPosition(projectileOrigin);

		// The direction is the raw vector to the target, not normalized. Its length is the target
		// distance used for range, and think normalizes a fresh copy each frame.
		direction = new Vector2d(projectileTarget.x - projectileOrigin.x, projectileTarget.y - projectileOrigin.y); 

		float now = gameContext.game.getTimer().now();

		timeStarted = now;
		// Unless forcedRange is set, flight ends at the target when it is nearer than range: with
		// range 160, a target 100 away and speed 400, the flight lasts 0.25 s.
		float range = projectileProperties.forcedRange ? projectileProperties.range : Math.min(projectileProperties.range, direction.getLength());

		timeFinish = now + range / projectileProperties.speed;

		soundSource = new SoundSource(gameContext.gameView, body);

		// getSoundSet is overridable and runs inside this constructor, so subclass fields assigned
		// in their own constructors are still unset when it is called.
		soundSet = getSoundSet();
		soundSet.position(soundSource);

		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public float think() {
		float now = gameContext.game.getTimer().now();

		if (!finished) {
			float timeRemaining = timeFinish - now;

			if (timeRemaining > 0) {
				float delta = gameContext.game.getTimer().delta();

				Point position = new Point(body.getPosition());

				Vector2d movement = new Vector2d(direction);
				movement.normalize();
				// The step length is speed times the frame delta, capped by the remaining time so
				// the last step stops at the finish point. With 0.01 s left, a delta of 0.016 and
				// speed 400, the step is 4 units.
				movement.multiply( Math.min(timeRemaining, delta) * projectileProperties.speed );

				position.x += movement.x;
				position.y += movement.y;

				body.setPosition(position);

				// Only the position after the step is tested. The first body that shouldHit
				// accepts takes the hit and ends the flight; later bodies in the list are ignored.
				ArrayList<Body> collisions = mapBlockingCheck.getBlockingObjects(body.getPosition());
				for (Body hitBody:collisions) {
					boolean shouldHit = shouldHit(hitBody.getOwner());
					if (shouldHit) {
						float hitDistance = Geometry.distance(hitBody.getPosition(), body.getPosition());
						hit(hitBody, hitDistance);
						finished = true;
						break;
					}
				}

			} else {
				// Reaching the finish time without a hit fires the out-of-range sound and
				// particles exactly once, because finished then skips this block.
				outOfRange();
				finished = true;
			}
		}

		//Remove actor when no sound is playing
		if (finished && !soundSet.anyPlaying()) {
			gameContext.game.removeActor(this);
		}

		// think always returns 0.
		return 0.0f;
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

	/**
	 * Damage is the fixed property value applied to the hit owner's energy; hitDistance does not
	 * scale it here.
	 */
	protected void hit(Body hitBody, float hitDistance) {
		Actor hitObject = hitBody.getOwner();
		Energy energy = hitObject.getEnergy();

		float damage = projectileProperties.damage;
		
		energy.damage(damage);

		hitSound(hitBody.getMaterial());
		hitParticles(hitBody.getPosition(), hitBody);
	}

	protected void hitParticles(Point position, Body hitBody) {
		if (!(hitBody.getOwner() instanceof Bleeding)) {
			return;
		}

		// A quarter of hits on bleeding targets leave no blood.
		if (Random.nextFloat() < 0.25f) {
			return;
		}

		Vector2d movementN = new Vector2d(this.direction);
		movementN.normalize();
		
		switch (hitBody.getMaterial()) {
		case CHARACTER:
		case RECRUIT: {
			String bloodVariantName = ((Bleeding)hitBody.getOwner()).getBloodVariantName();
			
			// The stain is pushed along the flight direction by a random distance from
			// Random.nextInt(40), measured from the hit body's position. It is dropped if any
			// water lies within 20 units of that spot.
			int offset = Random.nextInt( 40 );
			movementN.multiply( offset );
			
			Point bloodPositionEvacuated = new Point(
					position.x + movementN.x, 
					position.y + movementN.y
			);
			
			if (WaterCheck.inRadius(gameContext.game.getMap(), bloodPositionEvacuated, 20f).equals(WaterCheckResult.NONE)) {
				new BloodStain(gameContext, bloodPositionEvacuated, bloodVariantName);				
			}
			
			break;
		}
		}

	}

	/**
	 * A material with no bank, or an empty bank, plays no hit sound.
	 */
	protected void hitSound(Material material) {
		SoundBank soundBank = soundSet.hit.get(material);
		if (soundBank != null && !soundBank.isEmpty()) {
			soundBank.random().play();
		}
	}

	@Override
	public void destroy() {
		
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {

	}

	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}

	@Override
	public MapBlockingCheck getMapBlockingCheck() {
		return mapBlockingCheck;
	}

	/**
	 * Shots never hurt their own side: robot on robot, recruit on recruit, and brains and aliens
	 * in any mix. Every other pairing is hit.
	 */
	protected boolean shouldHit(Actor actor) {
		if (actor instanceof Robot && owner instanceof Robot) {
			return false;
		}
		
		if (actor instanceof Recruit && owner instanceof Recruit) {
			return false;
		}
		
		if ( (actor instanceof Brain || actor instanceof Alien) && (owner instanceof Brain || owner instanceof Alien)) {
			return false;
		}
		

		return true;
	}

}
