/*
 * Fires bullets at a stored target while shooting is on. Each update call compares the given time
 * with the last shot, and once more than the firing interval has passed it spawns one
 * ProjectileBullet. The bullet starts from a point set off from the owner's body toward a randomly
 * spread aim point. Damage, range, interval and spread come from the owner's rank skills, with the
 * Ai set used whenever the owner is not controlled. Each shot also plays a random sound from the
 * bank, when it has any, and adds one bullet to the play statistics.
 */
package com.galverio.devastro;

public class MachineGun {
	public static final float FIRING_ORIGIN_DISTANCE = 25.f;

	/**
	 * Kept as the gun's own instance. setTarget copies coordinates into it, but getTarget hands
	 * out this same object, so changing the returned point moves the aim.
	 */
	private Point target = new Point(0, 0);
	private Recruit owner;
	private boolean isShooting = false;
	/**
	 * Starts at zero, so the first shot comes once now exceeds the firing interval.
	 */
	private float lastShotTime = 0;
	private GameContext gameContext;
	private SoundBank soundBankFired = new SoundBank(SoundPriority.HIGH, "machg2_%02d.wav");

	public MachineGun(GameContext gameContext, SoundSource soundSource, Recruit owner) {
		this.gameContext = gameContext;
		this.owner = owner;
		soundSource.addSoundBank(soundBankFired);
	}

	public boolean isShooting() {
		return isShooting;
	}

	public void setTarget(Point target) {
		this.target.x = target.x;
		this.target.y = target.y;
	}

	public Point getTarget() {
		return target;
	}

	public void startShooting() {
		isShooting = true;
	}

	public void stopShooting() {
		isShooting = false;
	}

	public void update(float now) {
		if (isShooting) {
			// Check if ready to shoot
			float timeSinceLastShot = now - lastShotTime;
			// The check is strictly greater, and at most one shot is fired per call. With an
			// interval of 0.1 and a last shot at 1.0, a call at 1.05 does nothing and a call at
			// 1.11 fires.
			if (timeSinceLastShot > getFiringRate())
				// Okay to shoot again - shoot
				this.fire(now);
		}
	}

	private float getDamage() {
		return owner.isControlled() ? owner.getIdentity().getRank().skills.machineGunDamage
				: owner.getIdentity().getRank().skills.machineGunDamageAi;
	}

	private float getRange() {
		return owner.isControlled() ? owner.getIdentity().getRank().skills.machineGunRange
				: owner.getIdentity().getRank().skills.machineGunRangeAi;
	}

	private float getFiringRate() {
		return owner.isControlled() ? owner.getIdentity().getRank().skills.machineGunFiringRate
				: owner.getIdentity().getRank().skills.machineGunFiringRateAi;
	}

	private float getInaccuracy() {
		return owner.isControlled() ? owner.getIdentity().getRank().skills.machineGunInaccuracy
				: owner.getIdentity().getRank().skills.machineGunInaccuracyAi;
	}

	private void fire(float now) {
		lastShotTime = now;
		// Spread is applied first, so both the origin and the bullet's end point follow the spread
		// aim point rather than the exact target.
		Point inaccurateTarget = Accuracy.aim(target, getInaccuracy());
		Point fireOrigin = SafeFiringOrigin.getFireOrigin(owner.getBody().getPosition(), inaccurateTarget,
				MachineGun.FIRING_ORIGIN_DISTANCE);
		Point fireTarget = SafeFiringOrigin.getFireTarget(owner.getBody().getPosition(), inaccurateTarget,
				MachineGun.FIRING_ORIGIN_DISTANCE);
		ProjectileProperties projectileProperties = new ProjectileProperties(getDamage(), getRange(), 400, true);
		new ProjectileBullet(gameContext, owner, fireOrigin, fireTarget, projectileProperties);

		// Play gunfire sound
		if (!soundBankFired.isEmpty())
			soundBankFired.random().play();

		// Update statistics
		gameContext.playStatistics.bullets++;
	}
}
