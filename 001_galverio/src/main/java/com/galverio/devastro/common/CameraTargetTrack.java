/*
 * A camera that follows a target point while leaning toward the mouse. Each update aims the view
 * centre at a weighted blend of the target's and the mouse's screen positions. It then moves a
 * third of the way there and clamps the step so the zoomed view stays on the map.
 * setTargetPosition copies the coordinates rather than holding the caller's Point, and it ignores
 * the instant flag.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.Point;

public class CameraTargetTrack extends Camera {

  private static float DELTA_RATIO = 3.0f;
  
  private Point target = new Point(0.0f, 0.0f);
  
  public CameraTargetTrack() {
  }

  public void updatePosition() {

    Point mousePosition = getMousePosition();
    Point targetOnScreen = gameToScreen(this.target);

    // Blends the two screen positions with weights 1 and 2.4, then offsets from the screen centre.
    // With view width 800, mouse x 800 and target x 400 on screen, (800+960)/3.4 is about 517.6,
    // so the position aims 117.6 further right.
    float destinationX = this.position.x + (mousePosition.x + targetOnScreen.x * 2.4f) / 3.4f - this.screenWidth / 2.0f;
    float destinationY = this.position.y + (mousePosition.y + targetOnScreen.y * 2.4f) / 3.4f - this.screenHeight / 2.0f;

    float deltaX = (destinationX - this.position.x) / DELTA_RATIO;
    float deltaY = (destinationY - this.position.y) / DELTA_RATIO;
    
    // Mirrors the zoom scale and offset in updateProjectedPosition, so these limits keep the
    // projected view inside the zoomed map.
    float minX = (screenWidth - screenWidth * zoom) / 2.0f / zoom;
    float minY = (screenHeight - screenHeight * zoom) / 2.0f / zoom;

    if (position.x + deltaX < minX) {
      deltaX = minX - position.x;
    }
    if (position.y + deltaY < minY) {
      deltaY = minY - position.y;
    }
    // The right and bottom limits mirror the left ones: at zoom 1, minX is 0 and the position
    // stops at mapWidth - screenWidth.
    if (position.x + deltaX + screenWidth / zoom - minX >= this.mapWidth) {
      deltaX = this.mapWidth + minX - screenWidth / zoom - position.x;
    }
    if (position.y + deltaY + screenHeight / zoom - minY >= this.mapHeight) {
      deltaY = this.mapHeight + minY - screenHeight / zoom - position.y;
    }
    
    this.position.x += deltaX;
    this.position.y += deltaY;
  }

  /**
   * Protected so a subclass can supply another pointer position; Input.mouse is read afresh on
   * each call.
   */
  protected Point getMousePosition() {
    return new Point(Input.mouse.x(), Input.mouse.y());
  }

  public void setTargetPosition(Point position, boolean instant) {
    this.target.x = position.x;
    this.target.y = position.y;
  }
}
