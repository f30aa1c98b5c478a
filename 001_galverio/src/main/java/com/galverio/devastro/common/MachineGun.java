package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundPriority;

/**
 * Fires bullets at a fixed rate while shooting is on; each shot's damage, range, rate and
 * inaccuracy come from the owner's rank skills.
 */
public class MachineGun {
	
	/** Distance at which the bullet is fired */
	public static final float FIRING_ORIGIN_DISTANCE = 25.0f;
	
	/** Distance for which the muzzle flash is moved from soldier position */
	public static final float MUZZLE_FLASH_DISTANCE = 20.0f;
	
	/** Target position point */
	private Point target = new Point(0.0f, 0.0f);
	
	/** Soldier for which this machine gun is used */
	private Recruit owner;
	
	/** True, if we're shooting */
	private boolean isShooting = false;
	
	/** Time of the last shot */
	private float lastShotTime = 0.0f;
	
	/** Game context */
	private GameContext gameContext;
	
	/** Sound bank for firing */
	private SoundBank soundBankFired;
	
	/**
	 * Constructor
	 * @param gameContext Game context
	 * @param soundSource Sound source to which we attach this machine gun
	 * @param owner Soldier that owns this machine gun
	 */
	public MachineGun(GameContext gameContext, SoundSource soundSource, Recruit owner) {
		this.gameContext = gameContext;
		this.owner = owner;
		
		soundBankFired = new SoundBank(SoundPriority.HIGH, "MachineGun%d.wav", soundSource, false);
	}
	
	/**
	 * Returns TRUE if we're shooting right now
	 * @return TRUE if we're shooting
	 */
	public boolean isShooting() {
		return isShooting;
	}
	
	/**
	 * Sets the target for this machine gun
	 * @param target Target
	 */
	public void setTarget(Point target) {
		// The coordinates are copied into the gun's own point, so later changes to the caller's
		// point do not move the aim.
		this.target.x = target.x;
		this.target.y = target.y;
	}
	
	/**
	 * Returns the target point
	 * @return Target position
	 */
	public Point getTarget() {
		return target;
	}	
	
	/**
	 * Starts shooting; will work until it's stopped
	 */
	public void startShooting() {
		isShooting = true;
	}
	
	/**
	 * Stops firing
	 */
	public void stopShooting() {
		isShooting = false;
	}
	
	/**
	 * Updates machine gun
	 */
	public void update() {
		float now = gameContext.game.getTimer().now();
		
		// If we're still firing, fire again if its time has come
		if (isShooting) {
			float timeSinceLastShot = now - lastShotTime;
			// Fires at most one shot per update, so the effective rate cannot exceed the update
			// frequency even when the firing rate is shorter than a frame.
			if (timeSinceLastShot > getFiringRate()) {
				fire(now);
			}
		}
	}
	
	/**
	 * Returns machine gun damage of the owner
	 * @return Damage
	 */
	private float getDamage() {
		// Player-controlled soldiers use the normal skill values; all other soldiers use the
		// separate AI values.
		return owner.isControlled() ? owner.getIdentity().getRank().skills.machineGunDamage 
				                    : owner.getIdentity().getRank().skills.machineGunDamageAi; 
	}
	
	/**
	 * Returns machine gun range of the owner
	 * @return Range
	 */
	private float getRange() {
		return owner.isControlled() ? owner.getIdentity().getRank().skills.machineGunRange
				                    : owner.getIdentity().getRank().skills.machineGunRangeAi; 
	}
	
	/**
	 * Returns machine gun firing rate of the owner
	 * @return Firing rate
	 */
	private float getFiringRate() {
		return owner.isControlled() ? owner.getIdentity().getRank().skills.machineGunFiringRate
				                    : owner.getIdentity().getRank().skills.machineGunFiringRateAi; 
	}
	
	/**
	 * Returns machine gun inaccuracy of the owner
	 * @return Machine gun inaccuracy
	 */
	private float getInaccuracy() {
		return owner.isControlled() ? owner.getIdentity().getRank().skills.machineGunInaccuracy
				                    : owner.getIdentity().getRank().skills.machineGunInaccuracyAi; 
	}
	
	/**
	 * Fires the machine gun
	 * @param time Time at which the firing is simulated
	 */
	private void fire(float time) {
		// Save time of the last shot
		lastShotTime = time;
		
		// Aim
			Point target = this.target;
			// The aimed point is a new value, so the stored target keeps its exact position
			// between shots.
			target = Accuracy.aim(target, getInaccuracy());		
				
		// Fire a bullet
			// Start of the bullet
			Point firingOrigin = SafeFiringOrigin.getFireOrigin(
					owner.getBody().getPosition(), 
					target, FIRING_ORIGIN_DISTANCE);
			
			// Target of the bullet
			Point firingTarget = SafeFiringOrigin.getFireTarget(
					owner.getBody().getPosition(), 
					target, FIRING_ORIGIN_DISTANCE);
		
			// The third argument is passed as a fixed value for every bullet, regardless of rank.
			ProjectileProperties projectileProperties = new ProjectileProperties(getDamage(), 
				getRange(), 420.0f, true);
		
			// Fire bullet from the soldier to the target position
			new ProjectileBullet(gameContext, owner, firingOrigin, firingTarget, projectileProperties);
			
		// Start the muzzle flash animation
			// Muzzle flash position
			Point muzzleFlashPosition = SafeFiringOrigin.getFireOrigin(
					owner.getBody().getPosition(), 
					target, MUZZLE_FLASH_DISTANCE);
			
			// Relative to the owner
			muzzleFlashPosition.x -= owner.getBody().getPosition().x;
			// The muzzle flash position is converted to an offset from the owner, so it follows
			// the body after it is attached.
			muzzleFlashPosition.y -= owner.getBody().getPosition().y;
			// The 8-pixel vertical shift is applied after the conversion, so it is relative to the
			// owner's position.
			muzzleFlashPosition.y += 8.0f;
			
			// Muzzle flash attached to the owner's body
			new MuzzleFlash(gameContext, owner.getBody(), muzzleFlashPosition);
			
		// Play "fired" sound
		if (!soundBankFired.isEmpty()) {
			// The sound is copied so that overlapping shots can play at the same time, each with
			// its own position.
			Sound fired = soundBankFired.random().copy();
			fired.gain(1.0f);
			fired.position(owner.getSoundSource());
			fired.play();
		}
		
		gameContext.playStatistics.bullets++;
	}		
}
