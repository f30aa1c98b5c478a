package com.galverio.devastro;

/**
 * A controllable can be controlled by some Controller, for example, it can be told to
 * move somewhere and it can shoot.
 */
public interface Controllable {

	/** Starts shooting. */
	public void startShooting();

	/** Stops shooting. */
	public void stopShooting();

	/**
	 * Returns whether it's shooting.
	 */
	public boolean isShooting();

	/** Hides the controllable. */
	public void hide();

	/** Shows the controllable after hide(). */
	public void show();

	/** Activates control mode; always call stopControlling when finished. */
	public void startControlling();
	
	/**
	 * Returns whether the controllable object is controlled at this
	 * moment by some controller.
	 */
	public boolean isControlled();

	/** Deactivates control mode; always call after startControlling. */
	public void stopControlling();

	/** Called when the controllable object is clicked by the player. */
	public boolean onClick();
	
	/** Sets whether mouse is hovering over the controllable object. */
	public void setMouseHovering(boolean hovering);

	/** Order to go to the requested game space position. */
	public void goTo(Point goal);

	/**
	 * Order to aim at requested game space position.
	 */
	public void aimAt(Point position);

	/**
	 * Plays the sound that matches the kind of item picked up.
	 */
	public void playPickupSound(PickupSoundType pickupSoundType);

	public void throwGrenade();

	/** Returns the body of the controllable. */
	public Body getBody();

	/** Returns the energy of the controllable. */
	public Energy getEnergy();

}
