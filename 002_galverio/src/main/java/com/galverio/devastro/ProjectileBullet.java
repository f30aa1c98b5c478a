/*
 * Bullet projectile: while in flight it draws a single bullet sprite, and on hitting a CHARACTER
 * body it may leave a blood stain. Each bullet gets its own copy of a hit-sound set that is shared
 * and built on first use. render keeps driving the sound source after the shot finishes, so hit
 * sounds can play out. Reaching its range produces no visual effect.
 */
package com.galverio.devastro;

public class ProjectileBullet extends Projectile {
	// template sound set containing sound patterns for the projectile type
	private static ProjectileSoundSet soundSetTemplate;
	// sprite to represent the projectile
	private SpriteInstance sprite = new SpriteInstance(SpriteLoader.getInstance().getSprite("bullet"));

	public ProjectileBullet(GameContext gameContext, Actor owner, Point origin, Point target, ProjectileProperties projectileProperties) {
		super(gameContext, owner, origin, target, projectileProperties);
		sprite.setLayer(Layer.BULLET);
	}

	@Override
	protected void outOfRangeParticles(Point position) {
	}

	/**
	 * Creates particle effects on hit
	 * @param point Point description of the hit
	 * @param hitBody Body that was hit
	 */
	protected void hitParticles(Point point, Body hitBody) {
		// Copy of the flight direction scaled to unit length, so the multiply below gives the
		// stain offset in game units. The stain lands beyond the hit point along the direction of
		// travel, not behind it.
		Vector2d reverseDir = new Vector2d(direction);
		reverseDir.normalize();
		switch(hitBody.getMaterial()) {
		case CHARACTER:
			// spill blood
			if (Random.nextFloat() < 0.4f) {
				String stainName;
				// Recruit and Sheep owners bleed red; any other owner bleeds green.
				if (hitBody.getOwner() instanceof Recruit || hitBody.getOwner() instanceof Sheep) {
					stainName = "BloodRed1";
				} else {
					stainName = "BloodGreen1";
				}
				// Example: direction (3, 4) normalizes to (0.6, 0.8), and a distance of 20 moves
				// the stain by (12, 16) from the hit point.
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
			sprite.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()));
			Renderer.drawSprite(sprite);
		}
		// Runs even after finished, so sounds started by the hit keep being driven.
		soundSource.update();
	}

	@Override
	protected ProjectileSoundSet getSoundSet(){
		// The static template is built once, on the first call from any bullet. Every call returns
		// a fresh set with its own SoundBank objects built from the template's.
		if (soundSetTemplate == null) {
			createSoundSetTemplate();
		}
		return new ProjectileSoundSet(soundSetTemplate);
	}

	private void createSoundSetTemplate() {
		// getHitMaterial creates a NORMAL-priority bank for a material on first use, so later
		// calls for the same material add patterns to that bank.
		soundSetTemplate = new ProjectileSoundSet();
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("Ricochet_%d.wav");
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("Glass_BBC18_%d.wav");
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("Ricochet_%d.wav");
		soundSetTemplate.getHitMaterial(Material.VEHICLE).addPattern("MetalHit_%d.wav");
		soundSetTemplate.getHitMaterial(Material.SAUCER).addPattern("MetalHit_%d.wav");
		soundSetTemplate.getHitMaterial(Material.SAUCER).addPattern("MetalHitRic_%d.wav");
		soundSetTemplate.getHitMaterial(Material.CHARACTER_ROBOT).addPattern("MetalHit_%d.wav");
		soundSetTemplate.getHitMaterial(Material.CHARACTER).addPattern("BulletHitCharacter%d.wav");
	}

	protected ProjectileProperties getProjectileProperties() {
		return this.projectileProperties;
	}
}
