/*
 * A camera steered to an explicit target point treated as the view centre. Its raw position is the
 * top-left corner, the target minus half the screen, and updatePosition eases toward it. When
 * constrained, the target is clamped so the centre stays at least half a screen from each map
 * edge. The instant flag snaps the position there at once instead of easing.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.MathUtil;
import com.galverio.engine.common.Point;

public class CameraManual extends Camera {

  private static float DELTA_RATIO = 3.0f;

  private Point target = new Point(0.0f, 0.0f);
  
  public CameraManual() {
  }

  
  /**
   * Switches both the target clamping here and the projected-position clamping in the base class.
   */
  public void constrain(boolean constrain) {
    this.constrained = constrain;
  }

  public boolean constrained() {
    return this.constrained;
  }

  /**
   * Get current camera target
   * @return Current camera target
   */
  public Point getTargetPosition() {
    // Returns the live target Point, so changing it moves the camera without a clamp.
    return this.target;
  }

  public void setTargetPosition(Point targetPosition, boolean instant) {
    if (constrained) {
      // Example: with a map 1600 wide and a view 800 wide, target x clamps into 400..1200, so the
      // corner lies in 0..800.
      target.x = MathUtil.constrain(targetPosition.x, screenWidth / 2, this.mapWidth - screenWidth / 2);
      target.y = MathUtil.constrain(targetPosition.y, screenHeight / 2, this.mapHeight - screenHeight / 2);
    } else {
      target.x = targetPosition.x;
      target.y = targetPosition.y;
    }

    if (instant) {
      this.position.x = target.x - this.screenWidth / 2.0f;
      this.position.y = target.y - this.screenHeight / 2.0f;
    }
  }

  @Override
  public void updatePosition() {

    float destinationX = this.target.x - this.screenWidth / 2.0f;
    float destinationY = this.target.y - this.screenHeight / 2.0f;

    // Moving a third of the remaining distance each update eases in: from 0 toward 300 the steps
    // are 100 and then 66.7, and the position never quite arrives.
    float deltaX = (destinationX - this.position.x) / DELTA_RATIO;
    float deltaY = (destinationY - this.position.y) / DELTA_RATIO;

    this.position.x += deltaX;
    this.position.y += deltaY;
  }

}
