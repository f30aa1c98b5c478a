/*
 * Replaces the live mouse with a Point given at construction, so the tracking camera blends the
 * target with that point instead.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class CameraTargetTrackFakeMouse extends CameraTargetTrack {
  
  private Point fakeMousePosition;
  
  public CameraTargetTrackFakeMouse(Point fakeMousePosition) {
    this.fakeMousePosition = fakeMousePosition;
  }

  @Override
  protected Point getMousePosition() {
    // The Point is held by reference, so changes the caller makes to it take effect on the next
    // update.
    return this.fakeMousePosition;
  }
}
