/*
 * Acid spit projectile with fixed range 160, speed 400 and damage 0.15, which stops at a nearer
 * target. It draws its sprite while flying and leaves an acid mark when it expires away from
 * water. Its sounds come from a template that is built lazily and shared by all acid shots.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class ProjectileAcid extends Projectile {

	private static ProjectileSoundSet soundSetTemplate;
	private static float RANGE = 160;
	private static float SPEED = 400;
	private static float DAMAGE = 0.15f;
	
	private Sprite sprite;

	public ProjectileAcid(GameContext gameContext, Actor owner, Point projectileOrigin, Point projectileTarget) {
		super(gameContext, owner, projectileOrigin, projectileTarget, new ProjectileProperties( DAMAGE, RANGE, SPEED, false));

		sprite = new Sprite( SpriteLoader.getSprite("acid-spit-projectile"));
		sprite.setLayer(Layer.BULLET);
	}

	@Override
	protected void outOfRangeParticles(Point position) {
		// The acid mark is left only when no water lies within 10 units of the end point.
		if (WaterCheck.inRadius(gameContext.game.getMap(), position, 10).equals(WaterCheckResult.NONE)) {
			new BulletHole(gameContext, BulletHoleType.ACID, position);
		}
	}
	
	@Override
	public void render() {
		// After finishing, the sprite is no longer drawn, but the sound source keeps updating
		// while trailing sounds play out.
		if (!finished) {
			Camera camera = gameContext.gameView.getCurrentCamera();
			sprite.setPosition( camera.gameToScreen( body.getPosition() ) );
			sprite.setScale(camera.getZoom());
			Renderer.instance.drawSprite(sprite);
		}

		soundSource.update();
	}

	@Override
	protected ProjectileSoundSet getSoundSet() {
		// The template is built once, on first use, and kept in a static field; each shot gets its
		// own ProjectileSoundSet constructed from it.
		if (soundSetTemplate == null) {
			createSoundSetTemplate();
		}

		return new ProjectileSoundSet(soundSetTemplate);
	}

	private void createSoundSetTemplate() {
		soundSetTemplate = new ProjectileSoundSet();
		
		// Hard targets get the spit sound, while recruits, characters and robots get the character
		// hit sound. Barriers, barrels and mines get no hit sound.
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("AcidSpit_%d.wav");
		soundSetTemplate.getHitMaterial(Material.LASER_TURRET).addPattern("AcidSpit_%d.wav");
		soundSetTemplate.getHitMaterial(Material.VEHICLE).addPattern("AcidSpit_%d.wav");		
		soundSetTemplate.getHitMaterial(Material.SAUCER).addPattern("AcidSpit_%d.wav");
		
		soundSetTemplate.getHitMaterial(Material.RECRUIT).addPattern("AcidHitCharacter%d.wav");
		soundSetTemplate.getHitMaterial(Material.CHARACTER).addPattern("AcidHitCharacter%d.wav");
		soundSetTemplate.getHitMaterial(Material.ROBOT).addPattern("AcidHitCharacter%d.wav");
		
		// The expiry splash reuses the spit sound.
		soundSetTemplate.outOfRange.addPattern("AcidSpit_%d.wav");
	}
	
	protected ProjectileProperties getProjectileProperties() {
		return this.projectileProperties;
	}
}
