/*
 * Holds a camera's scroll position and converts between game (map) coordinates and screen
 * coordinates. Subclasses move the raw position in updatePosition. updateProjectedPosition then
 * copies that position, adds any running shake, applies the zoom offset and clamps the result to
 * the zoomed map. The conversion methods read that projected result, so they reflect the last
 * projection. setRealTime, setViewSize and setMapSize must be fed before updating, because the
 * shake timing and the clamping read those fields.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Position;

public abstract class Camera {

  /**
   * Scales shake magnitude into pixels of offset: magnitude 1 at the sine's peak moves the view
   * 10.
   */
  protected static float SHAKE_SIZE = 10.0f;
  protected Point position = new Point(0.0f, 0.0f);
  protected Point projectedPosition = new Point(0.0f, 0.0f);
  protected float screenWidth = 0.0f;
  protected float screenHeight = 0.0f;
  protected float mapWidth = 0.0f;
  protected float mapHeight = 0.0f;

  protected float realTime = 0.0f;
  /**
   * -1 marks that no shake has started; shake() replaces it with the current time.
   */
  protected float shakeStartTime = -1.0f;
  protected float shakeMagnitude;
  protected float shakeDuration;
  protected float shakeFrequency;

  protected float lastMouseMoveTime = 0.0f;
  
  protected float zoom = 1.0f;
  /**
   * When true, updateProjectedPosition clamps to the map; CameraManual can switch it, and it also
   * clamps its target then.
   */
  protected boolean constrained = true;

  public Camera() {
  }

  public void setRealTime(float time) {
    this.realTime = time;
  }

  public void setZoom(float zoom) {
    Log.debug("Camera.setZoom( " + zoom + " )");
    this.zoom = zoom;
  }

  public float getZoom() {
    return this.zoom;
  }
  
  public void setViewSize(float width, float height) {
    this.screenWidth = width;
    this.screenHeight = height;
  }

  public void setMapSize(float width, float height) {
    this.mapWidth = width;
    this.mapHeight = height;
  }

  public abstract void setTargetPosition(Point targetPosition, boolean instant);

  /**
   * Returns the live projected Point, which each later projection overwrites in place.
   */
  public Point getPosition() {
    return this.projectedPosition;
  }

  public void updateProjectedPosition() {
    this.projectedPosition.x = position.x;
    this.projectedPosition.y = position.y;

    // A shake runs only after shake() set a start time and while the elapsed time is below its
    // duration. The cosine multiplier falls from 1 at the start to 0 at the end; halfway through
    // it is cos(pi/4), about 0.71. Both axes get the same sine offset, so the view shakes along a
    // diagonal.
    if ((this.shakeStartTime != -1.0f) && ((this.realTime - this.shakeStartTime) < this.shakeDuration)) {
      float multiplier = (float) Math.cos(Math.PI / 2.0 * ((this.realTime - this.shakeStartTime) / this.shakeDuration));
      projectedPosition.x += this.shakeMagnitude * SHAKE_SIZE * (float) Math.sin(this.realTime * this.shakeFrequency) * multiplier;
      projectedPosition.y += this.shakeMagnitude * SHAKE_SIZE * (float) Math.sin(this.realTime * this.shakeFrequency) * multiplier;
    }

    // Scales the origin by zoom and shifts it so zooming scales around the screen centre: at the
    // map origin, zoom 2 on an 800-wide view adds 400.
    this.projectedPosition.x += position.x * (zoom - 1.0f) + (zoom * screenWidth - screenWidth) / 2.0f;
    this.projectedPosition.y += position.y * (zoom - 1.0f) + (zoom * screenHeight - screenHeight) / 2.0f;

    // Constrain to map
    if (constrained) {
      if (projectedPosition.x < 0.0f) {
        projectedPosition.x = 0.0f;
      }
      if (projectedPosition.y < 0.0f) {
        projectedPosition.y = 0.0f;
      }
      // The right and bottom limits use the map size scaled by zoom, because projected coordinates
      // are zoomed. These checks run after the zero clamp, so a map smaller than the view ends
      // with a negative position.
      if (projectedPosition.x + screenWidth > mapWidth * zoom) {
        projectedPosition.x = mapWidth * zoom - screenWidth;
      }
      if (projectedPosition.y + screenHeight > mapHeight * zoom) {
        projectedPosition.y = mapHeight * zoom - screenHeight;
      }
    }
  }

  /**
   * Starts from the last time given to setRealTime, so feed that first; a new call restarts any
   * running shake.
   */
  public void shake(float magnitude, float frequency, float duration) {
    this.shakeStartTime = realTime;
    this.shakeMagnitude = magnitude;
    this.shakeFrequency = frequency;
    this.shakeDuration = duration;
  }

  public abstract void updatePosition();

  public Point gameToScreen(Point gamePosition) {
    return gameToScreen(gamePosition, 0.0f);
  }
  
  public Point gameToScreen(Point gamePosition, float z) {
    // Scales the game point by zoom, subtracts the projected scroll, then scales by z+1, so z 0 is
    // plain screen space; for example zoom 2, point x 100 and scroll 50 give 150.
    float x = (gamePosition.x * this.zoom - this.projectedPosition.x) * (z+1);
    float y = (gamePosition.y * this.zoom - this.projectedPosition.y) * (z+1);
    return new Point(x, y);
  }

  public float gameToScreen(float gameDimension) {
    // Scales a length only; no scroll offset applies.
    return gameDimension * this.zoom;
  }

  public Point gameToScreenCenter(Position gamePosition) {
    float x = gamePosition.x() * zoom - this.projectedPosition.x - this.screenWidth * this.zoom / 2.0f;
    float y = gamePosition.y() * zoom - this.projectedPosition.y - this.screenHeight * this.zoom / 2.0f;
    return new Point(x, y);
  }

  public Point screenToGame(Point screenPosition) {
    // Inverse of gameToScreen with z 0: screen x 150 with scroll 50 and zoom 2 gives 100.
    float x = (screenPosition.x + this.projectedPosition.x) / this.zoom;
    float y = (screenPosition.y + this.projectedPosition.y) / this.zoom;
    return new Point(x, y);
  }

}
