/*
 * A Controller that ignores every order: setPlayer keeps nothing, getPlayer returns null,
 * isShooting returns false and tick does nothing.
 */
package com.galverio.devastro;

/** Null controller does nothing. */
public class ControllerNull implements Controller {

	@Override
	public void setPlayer(Controllable newPlayer) {
	}

	@Override
	public Controllable getPlayer() {
		return null;
	}

	@Override
	public void destroy() {
	}

	@Override
	public void throwGrenade() {
	}

	@Override
	public void goTo(Point goal) {
	}

	@Override
	public void aimAt(Point position) {
	}

	@Override
	public boolean isShooting() {
		return false;
	}
	
	@Override
	public void startShooting() {
	}

	@Override
	public void stopShooting() {
	}

	@Override
	public void tick() {
	}

}
