/*
 * Receives notice that the given body has moved.
 */
package com.galverio.devastro;

public interface BodyMoveCallback {
	void onBodyMove(Body body);
}
