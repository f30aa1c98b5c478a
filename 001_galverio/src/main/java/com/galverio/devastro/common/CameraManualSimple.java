/*
 * A camera that jumps straight to the given point with no easing: setTargetPosition writes the
 * point as both the raw and projected position, and updatePosition does nothing.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class CameraManualSimple extends Camera {

  public CameraManualSimple() {
  }

  /**
   * Returns the raw position, so the shake and zoom offset computed by updateProjectedPosition do
   * not reach callers.
   */
  public Point getPosition() {
    return this.position;
  }

  public void setTargetPosition(Point targetPosition, boolean instant) {
    this.position.x = targetPosition.x;
    this.position.y = targetPosition.y;
    this.projectedPosition.x = targetPosition.x;
    this.projectedPosition.y = targetPosition.y;
  }

  @Override
  public void updatePosition() {
  }

}
