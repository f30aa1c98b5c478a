/*
 * Bullet whose damage, range and speed come from the caller. It draws a sprite while in flight,
 * leaves no mark on expiry, and builds its hit sound template once on first use, shared by all
 * bullets.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class ProjectileBullet extends Projectile {

	private static ProjectileSoundSet soundSetTemplate;
	private Sprite sprite;

	public ProjectileBullet(GameContext gameContext, Actor owner, Point projectileOrigin, Point projectileTarget, ProjectileProperties properties) {
		super(gameContext, owner, projectileOrigin, projectileTarget, properties);

		sprite = new Sprite( SpriteLoader.getSprite("bullet"));
		sprite.setLayer(Layer.BULLET);
	}

	/**
	 * An expired bullet spawns nothing, and this class adds no outOfRange sound pattern.
	 */
	@Override
	protected void outOfRangeParticles(Point position) {
	}
	
	@Override
	public void render() {
		// Once finished, only the sound source is updated, so hit sounds still follow the body
		// until the base removes the actor.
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
		if (soundSetTemplate == null) {
			createSoundSetTemplate();
		}

		return new ProjectileSoundSet(soundSetTemplate);
	}

	private void createSoundSetTemplate() {
		soundSetTemplate = new ProjectileSoundSet();
		
		// Building and turret hits ricochet, metal targets clang, and characters and recruits get
		// the flesh hit sound. Saucers draw from two patterns in the same bank.
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("Ricochet_%d.wav");
		soundSetTemplate.getHitMaterial(Material.LASER_TURRET).addPattern("Ricochet_%d.wav");
		soundSetTemplate.getHitMaterial(Material.VEHICLE).addPattern("MetalHit_%d.wav");		
		soundSetTemplate.getHitMaterial(Material.SAUCER).addPattern("MetalHit_%d.wav");
		soundSetTemplate.getHitMaterial(Material.SAUCER).addPattern("MetalHitRic_%d.wav");
		soundSetTemplate.getHitMaterial(Material.ROBOT).addPattern("MetalHit_%d.wav");
		soundSetTemplate.getHitMaterial(Material.CHARACTER).addPattern("BulletHitCharacter%d.wav");
		soundSetTemplate.getHitMaterial(Material.RECRUIT).addPattern("BulletHitCharacter%d.wav");

	}
	
	protected ProjectileProperties getProjectileProperties() {
		return this.projectileProperties;
	}
}
