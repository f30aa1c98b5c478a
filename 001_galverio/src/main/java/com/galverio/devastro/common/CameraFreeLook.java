/*
 * A camera that pans across the map by mouse position: the mouse's screen coordinate is mapped
 * linearly onto the scrollable range, and the position eases a third of the way there each update;
 * target positions are ignored.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.Point;

public class CameraFreeLook extends Camera {

  private static float DELTA_RATIO = 3.0f;
  
  @Override
  public void updatePosition() {

    Point mousePosition = new Point(Input.mouse.x(), Input.mouse.y());

    // With the mouse at the right edge (x = screenWidth) this gives mapWidth - screenWidth; for
    // example map 1600, view 800 and mouse 400 give 400.
    float destinationX = (this.mapWidth - this.screenWidth) / this.screenWidth * mousePosition.x;
    float destinationY = (this.mapHeight - this.screenHeight) / this.screenHeight * mousePosition.y;

    float deltaX = (destinationX - this.position.x) / DELTA_RATIO;
    float deltaY = (destinationY - this.position.y) / DELTA_RATIO;

    this.position.x += deltaX;
    this.position.y += deltaY;

  }

  @Override
  public void setTargetPosition(Point position, boolean instant) {
    // Empty
  }
}
