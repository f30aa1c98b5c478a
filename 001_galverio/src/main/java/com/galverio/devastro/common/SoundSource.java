/*
 * Gives a sound a position relative to the centre of the current camera's screen, computed again
 * each time x or y is read. It follows whatever Position it is attached to, so the sound moves
 * with that position and with the camera. When nothing is attached, it reports the origin, which
 * is screen centre.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Position;

public class SoundSource implements Position {
	private Position position;
	private GameView gameView;
	/**
	 * A single point shared by every instance, used as the fallback when no position is attached.
	 */
	private static Point center = new Point(0, 0);
	
	public SoundSource(GameView gameView) {
		this.gameView = gameView;
	}
	
	public SoundSource(GameView gameView, Position p) {
		this.gameView = gameView;
		this.position = p;
	}
	
	public void attachTo(Position p) {
		this.position = p;
	}
	
	public void update() {
	}

	private Point getSoundPositionScreen() {
		Point soundPosition;
		if(position != null) {
			// Uses whichever camera is current at the moment of the call, so a camera switch
			// affects the sound at once.
			soundPosition = gameView.getCurrentCamera().gameToScreenCenter(position);
		}
		else {
			soundPosition = center;
		}
		return soundPosition;
	}
	
	public float x() {
		return getSoundPositionScreen().x();
	}
	
	public float y() {
		return getSoundPositionScreen().y();
	}
}
