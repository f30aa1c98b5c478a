/*
 * Acid-spit shot: a Projectile with fixed properties that draws a sprite on the bullet layer while
 * it flies. It leaves an acid BulletHole when it runs out of range and sometimes throws a blood
 * stain past a character it hits. Its sounds come from a static template that is built on first
 * use and passed to each shot's new ProjectileSoundSet.
 */
package com.galverio.devastro;

public class ProjectileAcid extends Projectile {
	
	private SpriteInstance spriteShot;
	private static ProjectileSoundSet soundSetTemplate;
	
	
	public ProjectileAcid(GameContext gameContext, Actor owner, Point origin, Point target) {
		super(gameContext, owner, origin, target, new ProjectileProperties(0.15f, 160, 400.0f, false));
		
		spriteShot = new SpriteInstance(SpriteLoader.getInstance().getSprite("acid-spit-projectile"));
		spriteShot.setLayer(Layer.BULLET);
	}
	
	@Override
	protected void outOfRangeParticles(Point position) {
		new BulletHole(gameContext, BulletHoleType.ACID, position);
	}
	
	@Override
	protected void hitParticles(Point point, Body hitBody) {
		Vector2d directionNormalized = new Vector2d(direction);
		directionNormalized.normalize();
		String bloodVariantName;
		int distance;
		switch (hitBody.getMaterial()) {
		case CHARACTER:
			// Only a CHARACTER hit that passes the 0.4 roll leaves a stain; every other material,
			// CHARACTER_ROBOT included, leaves none.
			if (Random.nextFloat() < 0.4f) {
				// Recruit and Sheep owners bleed red; every other character owner bleeds green.
				if (hitBody.getOwner() instanceof Recruit || hitBody.getOwner() instanceof Sheep) {
					bloodVariantName = "BloodRed1";
				} else {
					bloodVariantName = "BloodGreen1";
				}
				// The random offset along the unit flight direction puts the stain beyond the hit
				// point; an offset of 20 while flying along +x lands it 20 units to the right of
				// that point.
				distance = Random.nextInt(40);
				directionNormalized.multiply(distance);
				Point flyOffPosition = new Point(point.x + directionNormalized.x, point.y + directionNormalized.y);
				new BloodStain(gameContext, flyOffPosition, bloodVariantName);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void render() {
		// After the shot finishes the sprite is no longer drawn, but the sound source keeps
		// updating while the base class waits for the sounds to end.
		if (!finished) {
			spriteShot.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()));
			Renderer.drawSprite(spriteShot);
		}
		soundSource.update();
	}
	
	@Override
	protected ProjectileSoundSet getSoundSet() {
		// The template is built once and shared by every acid shot; each call still returns a new
		// ProjectileSoundSet made from it.
		if (soundSetTemplate == null) {
			createSoundSetTemplate();
		}
		return new ProjectileSoundSet(soundSetTemplate);
	}
	
	private void createSoundSetTemplate() {
		soundSetTemplate = new ProjectileSoundSet();
		// Hits on buildings, turrets, vehicles and saucers reuse the spit sound; BARRIER and MINE
		// block the shot but get no hit sound here.
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("AcidSpit_%d.wav");
		soundSetTemplate.getHitMaterial(Material.LASER_TURRET).addPattern("AcidSpit_%d.wav");
		soundSetTemplate.getHitMaterial(Material.VEHICLE).addPattern("AcidSpit_%d.wav");
		soundSetTemplate.getHitMaterial(Material.SAUCER).addPattern("AcidSpit_%d.wav");
		soundSetTemplate.getHitMaterial(Material.CHARACTER).addPattern("AcidHitCharacter%d.wav");
		soundSetTemplate.getHitMaterial(Material.CHARACTER_ROBOT).addPattern("AcidHitCharacter%d.wav");
		soundSetTemplate.outOfRange.addPattern("AcidSpit_%d.wav");
	}
	
	protected ProjectileProperties getProjectileProperties() {
		return projectileProperties;
	}
	
}
