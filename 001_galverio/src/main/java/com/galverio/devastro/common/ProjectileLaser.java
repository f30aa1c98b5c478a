/*
 * Laser shot with fixed range 230, speed 400 and damage 0.1, which stops at a nearer target. When
 * the shot expires away from water it leaves a mark of the bullet hole type chosen by the shooter.
 * Hit and out-of-range sounds come from a template built once and shared by all lasers.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class ProjectileLaser extends Projectile {

	private static ProjectileSoundSet soundSetTemplate;
	private static float RANGE = 230;
	private static float SPEED = 400;
	private static float DAMAGE = 0.1f;

	private Sprite sprite;
	private BulletHoleType bulletHoleType;

	public ProjectileLaser(GameContext gameContext, Actor owner, Point projectileOrigin, Point projectileTarget, BulletHoleType bulletHoleType) {
		super(gameContext, owner, projectileOrigin, projectileTarget, new ProjectileProperties(DAMAGE, RANGE, SPEED, false));
		// bulletHoleType is assigned after super returns. That is soon enough, because the base
		// constructor calls only getSoundSet, which does not read it.
		this.bulletHoleType = bulletHoleType;
		sprite = new Sprite( SpriteLoader.getSprite("laser-shot"));
		sprite.setLayer(Layer.BULLET);
	}

	@Override
	protected void outOfRangeParticles(Point position) {
		// As with acid, the mark needs 10 units clear of water around the end point.
		if (WaterCheck.inRadius(gameContext.game.getMap(), position, 10).equals(WaterCheckResult.NONE)) {
			new BulletHole(gameContext, bulletHoleType, position);
		}
	}

	@Override
	public void render() {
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

		// Only buildings, vehicles, characters and recruits have laser hit sounds; robot, saucer
		// and turret hits are silent.
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("LaserHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.BUILDING).addPattern("LaserHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.VEHICLE).addPattern("LaserHit%d.wav");		
		soundSetTemplate.getHitMaterial(Material.CHARACTER).addPattern("LaserHit%d.wav");
		soundSetTemplate.getHitMaterial(Material.RECRUIT).addPattern("LaserHit%d.wav");
		// Unlike bullets, lasers play a sound when they expire without a hit.
		soundSetTemplate.outOfRange.addPattern("LaserOutOfRange%d.wav");
	}

	protected ProjectileProperties getProjectileProperties() {
		return this.projectileProperties;
	}
}
