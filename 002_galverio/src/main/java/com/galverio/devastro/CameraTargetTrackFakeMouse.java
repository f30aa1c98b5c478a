/*
 * Swaps the live mouse lookup in camera target tracking for a fixed point given at construction.
 */
package com.galverio.devastro;

public class CameraTargetTrackFakeMouse extends CameraTargetTrack {
	private Point fakeMousePosition;
	
	public CameraTargetTrackFakeMouse(Point fakeMousePosition) {
		this.fakeMousePosition = fakeMousePosition;
	}
	
	@Override
	protected Point getMousePosition() {
		return fakeMousePosition;
	}
}
