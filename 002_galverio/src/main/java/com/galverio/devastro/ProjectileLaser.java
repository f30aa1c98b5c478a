/*
 * Small laser shot with fixed properties: 0.2 damage, range 230, speed 400 and no forced range. It
 * draws one laser-shot sprite while in flight and leaves a bullet hole of the type given at
 * construction where it runs out of range. It may also stain CHARACTER bodies with blood on a hit.
 * Its sounds come from a copied shared template that, unlike the bullet's, includes an
 * out-of-range sound.
 */
package com.galverio.devastro;

public class ProjectileLaser extends Projectile {
	// template sound set containing sound patterns for the projectile type
	private static ProjectileSoundSet soundSetTemplate;
	private SpriteInstance spriteShot;
	// type of bullet hole created on hit
	private BulletHoleType bulletHoleType;

	public ProjectileLaser(GameContext gameContext, Actor owner, Point origin, Point target, BulletHoleType bulletHoleType) {
		super(gameContext, owner, origin, target, new ProjectileProperties(0.2f, 230.0f, 400.0f, false));
		this.bulletHoleType = bulletHoleType;

		spriteShot = new SpriteInstance(SpriteLoader.getInstance().getSprite("laser-shot"));
		spriteShot.setLayer(Layer.BULLET);
	}

	@Override
	protected void outOfRangeParticles(Point position) {
		// The hole is placed at the point where the shot ran out of range.
		new BulletHole(gameContext, bulletHoleType, position);

	}

	/**
	 * Creates particle effects on hit
	 * @param point Point description of the hit
	 * @param hitBody Body that was hit
	 */
	protected void hitParticles(Point point, Body hitBody) {
		// Unit copy of the flight direction; the stain is pushed Random.nextInt(40) units beyond
		// the hit point along it.
		Vector2d reverseDir = new Vector2d(direction);
		reverseDir.normalize();
		switch(hitBody.getMaterial()) {
		case CHARACTER:
			// spill blood
			if (Random.nextFloat() < 0.4f) {
				String stainName;
				// Recruit and Sheep owners get red blood; every other owner gets green.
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

	@Override
	public void render() {
		if (!finished) {
			spriteShot.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()));
			Renderer.drawSprite(spriteShot);
		}
		// Called even after finished, so out-of-range and hit sounds keep playing.
		soundSource.update();
	}

	@Override
	protected ProjectileSoundSet getSoundSet() {
		// The template is static and shared by all lasers; only the first call builds it, and each
		// caller receives its own copy.
		if (soundSetTemplate == null) {
			createSoundSetTemplate();
		}
		return new ProjectileSoundSet(soundSetTemplate);
	}

	private void createSoundSetTemplate() {
		soundSetTemplate = new ProjectileSoundSet();
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("LaserHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("LaserHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.VEHICLE).addPattern("LaserHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.CHARACTER).addPattern("LaserHit%d.wav");
		// The outOfRange bank is filled here; the bullet template leaves its bank empty.
		soundSetTemplate.outOfRange.addPattern("LaserOutOfRange%d.wav");
	}

	protected ProjectileProperties getProjectileProperties() {
		return this.projectileProperties;
	}
}
