/*
 * Passes each order straight to the current Controllable, does nothing when none is set, and keeps
 * the mouse cursor shape in step with shooting. setPlayer calls stopControlling on the old pawn
 * before startControlling on the new one, so each hand-over ends one control mode before starting
 * the next.
 */
package com.galverio.devastro;

/** The forwarder controller just forwards player actions to the controllable actor. */
public class ControllerNormal implements Controller {
	
	/** The controlled entity. */
	private Controllable target = null;

	@Override
	public void setPlayer(Controllable newPlayer) {
		// stop controlling the former player
		if (target != null) {
			target.stopControlling();
		}
		target = newPlayer;
		// start controlling the new player
		if (target != null) {
			target.startControlling();
		}
	}
	
	@Override
	public Controllable getPlayer() {
		return target;
	}
	
	@Override
	public void destroy() {
		// Stopping shooting here also resets the cursor to the pointer.
		stopShooting();
	}
	
	@Override
	public void throwGrenade() {
		if (target != null) {
			target.throwGrenade();
		}
	}
	
	@Override
	public void goTo(Point goal) {
		if (target != null) {
			target.goTo(goal);
		}
	}
	
	@Override
	public void aimAt(Point position) {
		if (target != null) {
			target.aimAt(position);
		}
	}
	
	@Override
	public void startShooting() {
		if (target != null) {
			target.startShooting();
			MouseCursor.getInstance().setShape(MouseCursorShape.CROSSHAIR);
		}
	}

	@Override
	public void stopShooting() {
		if (target != null) {
			target.stopShooting();
		}
		// The cursor is reset even with no target, while startShooting sets the crosshair only
		// when a target exists.
		MouseCursor.getInstance().setShape(MouseCursorShape.POINTER);
	}

	@Override
	public void tick() {
	}

	@Override
	public boolean isShooting() {
		if (target != null) {
			return target.isShooting();
		}
		else {
			return false;
		}
	}
	
}
