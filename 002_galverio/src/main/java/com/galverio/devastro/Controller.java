package com.galverio.devastro;

/**
 * A controller controls a 'pawn' (a controllable actor).
 */
public interface Controller {

	/** Sets which pawn is controlled. */
	public void setPlayer(Controllable newPlayer);

	/** Returns the controlled pawn. */
	public Controllable getPlayer();

	/** Controller destruction routine. */
	public void destroy();

	/** Makes the pawn throw a grenade. */
	public void throwGrenade();

	/** Order to go to the requested game space position. */
	public void goTo(Point goal);

	/**
	 * Order to aim at requested game space position.
	 */
	public void aimAt(Point position);

	/** Returns whether the pawn is shooting. */
	public boolean isShooting();

	/**
	 * Order to start shooting.
	 */
	public void startShooting();

	/** Order to stop shooting. */
	public void stopShooting();

	/**
	 * Periodic controller update.
	 */
	public void tick();

}
