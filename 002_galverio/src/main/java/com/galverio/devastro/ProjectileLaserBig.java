/*
 * Heavy laser ball: a ring of laser-shot sprites laid out by a PointBall that spins as the shot
 * moves. When it hits a BARRIER, BUILDING, LASER_TURRET or SAUCER, or runs out of range, it bursts
 * into SPLASH_PROJECTILE_COUNT small ProjectileLaser shots scattered around that point. Hits on
 * other materials go through the base Projectile handling. think records the motion around the
 * base step so the spin follows the path, and render draws one sprite per ball point.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class ProjectileLaserBig extends Projectile {
	/**
	 * Fixed damage; range and speed get a random spread in the constructor.
	 */
	private static float DAMAGE				= 0.65f;
	private static int NUM_POINTS 			= 10;
	private static int RADIUS 				= 12;
	private static int SPLASH_PROJECTILE_COUNT = 10;
	/**
	 * Nominal scatter length for splash targets, before the random factor is applied.
	 */
	private static float SPLASH_PROJECTILE_RANGE = 200.0f;
	// template sound set containing sound patterns for the projectile type
	private static ProjectileSoundSet soundSetTemplate;
	// object for transform manipulation of point ball
	private PointBall pointBall;
	// list of sprite instances to draw
	private ArrayList<SpriteInstance> spriteInstances;
	/**
	 * Field initializers run after the Projectile constructor returns, so this reads body as that
	 * constructor left it.
	 */
	private MotionTracker motionTracker = new MotionTracker(body);

	public ProjectileLaserBig(GameContext gameContext, Actor owner, Point origin, Point target) {
		// Range is 450 plus 50 times one Random.nextFloat() draw, and speed is 500 plus 50 times
		// another. With draws of 0.5 and 0.2, range is 475 and speed is 510.
		super(gameContext, owner, origin, target, new ProjectileProperties(DAMAGE, 450 + Random.nextFloat() * 50, 500 + Random.nextFloat() * 50, false));
		createBall();
	}

	private void createBall() {
		Sprite sprite = SpriteLoader.getInstance().getSprite("laser-shot");
		// One sprite instance per ball point. render pairs point i with sprite i, so the ball must
		// not yield more than NUM_POINTS points.
		pointBall = new PointBall(NUM_POINTS, RADIUS);
		spriteInstances = new ArrayList<SpriteInstance>();
		for (int i = 0; i < NUM_POINTS; i++) {
			spriteInstances.add(new SpriteInstance(sprite));
		}
	}

	@Override
	protected void outOfRangeParticles(Point position) {
		createSplashParticles(position);
	}

	private void createSplashParticles(Point position) {
		for (int i = 0; i < SPLASH_PROJECTILE_COUNT; i++) {
			// Each component is Random.nextFloat() - 0.5, then the vector is scaled by (0.8 + 0.2
			// × nextFloat) × SPLASH_PROJECTILE_RANGE. Example: draws of 0.9 and 0.1 give (0.4,
			// -0.4); a factor draw of 0.5 gives 0.9 × 200 = 180, so the target is offset by (72,
			// -72).
			Vector2d v = new Vector2d(Random.nextFloat()-0.5f, Random.nextFloat()-0.5f);
			v.multiply( (0.8f+Random.nextFloat()*0.2f) * SPLASH_PROJECTILE_RANGE);
			Point target = new Point(position.x + v.x, position.y + v.y);
			@SuppressWarnings("unused")
			ProjectileLaser laser = new ProjectileLaser(gameContext, owner, Accuracy.aim(position, 35), target, BulletHoleType.LASER);
		}
	}

	/**
	 * Creates particle effects on hit
	 * @param point Point description of the hit
	 * @param hitBody Body that was hit
	 */
	protected void hitParticles(Point point, Body hitBody) {
		Vector2d reverseDir = new Vector2d(direction);
		reverseDir.normalize();
		switch(hitBody.getMaterial()) {
		case CHARACTER:
			// spill blood
			if (Random.nextFloat() < 0.4f) {
				String stainName;
				if (hitBody.getOwner() instanceof Recruit || hitBody.getOwner() instanceof Sheep) {
					stainName = "BloodRed1";
				} else {
					stainName = "BloodGreen1";
				}
				int distance = Random.nextInt(40);
				reverseDir.multiply(distance);
				Point pos = new Point(point.x + reverseDir.x, point.y + reverseDir.y);
				@SuppressWarnings("unused")
				BloodStain b = new BloodStain(gameContext, pos, stainName);
			}
			break;
		default:
			// do nothing
		}
	}

	/**
	 * These four materials skip super.hit: the ball plays the material's hit sound and splashes
	 * from its current body position instead. Any other material gets the base handling.
	 */
	protected void hit(Body target, float initialDistance) {
		switch (target.getMaterial()) {
		case BARRIER:
		case BUILDING:
		case LASER_TURRET:
		case SAUCER:
			hitSound(target.getMaterial());
			createSplashParticles(body.getPosition());
			break;
		default:
			super.hit(target, initialDistance);
			break;
		}
	}

	@Override
	public float think() {
		// The position is saved before super.think and update runs after the rotation, so
		// getVector reflects this step's movement.
		motionTracker.savePosition();
		float result = super.think();
		// The spin axis is the motion vector turned a quarter turn (π/2) and divided by 4.
		pointBall.rotate(motionTracker.getVector().rotate((float) Math.PI /2).divide(4f));
		motionTracker.update();
		return result;
	}

	@Override
	public void render() {
		if (!finished) {
			Point positionOnScreen = gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition());
			ArrayList<Point3> points = pointBall.getPoints();
			for (int i = 0; i < points.size(); i++) {
				float x = positionOnScreen.x + points.get(i).x - RADIUS;
				float y = positionOnScreen.y + points.get(i).y - RADIUS;
				SpriteInstance spriteInstance = spriteInstances.get(i);
				spriteInstance.setPosition(x, y);
				// The layer is set on every sprite each frame before drawing.
				spriteInstance.setLayer(Layer.BULLET);
				Renderer.drawSprite(spriteInstance);
			}
		}
		// Updated even after finished, so splash and hit sounds keep playing.
		soundSource.update();
	}

	@Override
	protected ProjectileSoundSet getSoundSet() {
		if (soundSetTemplate == null) {
			createSoundSetTemplate();
		}
		return new ProjectileSoundSet(soundSetTemplate);
	}

	private void createSoundSetTemplate() {
		soundSetTemplate = new ProjectileSoundSet();
		soundSetTemplate.getHitMaterial(Material.BARRIER).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.LASER_TURRET).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.SAUCER).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.VEHICLE).addPattern("LaserBigHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.CHARACTER).addPattern("LaserBigHit%d.wav");
		// The same pattern is used for every hit material and for running out of range.
		soundSetTemplate.outOfRange.addPattern("LaserBigHit%d.wav");
	}

	protected ProjectileProperties getProjectileProperties() {
		return this.projectileProperties;
	}
}
