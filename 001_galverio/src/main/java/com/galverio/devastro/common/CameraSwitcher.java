/*
 * Owns a list of cameras that share one map and tracks the current one by index, which is -1 while
 * the list is empty. Each added camera is sized to the renderer and the map. setTarget and setZoom
 * fan out to every camera. updateCameras advances all of them, not just the current one, so a
 * switch lands on a camera that is already up to date.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Realtime;

import java.util.ArrayList;

public class CameraSwitcher {
  private ArrayList<Camera> cameras = new ArrayList<Camera>();
  private int currentCamera = -1;
  private MapBox map;

  public CameraSwitcher(MapBox map) {
    this.map = map;
  }

  /**
   * Sizes the camera and runs one updatePosition before adding it. The first camera added becomes
   * current, and the returned index is what select expects.
   */
  public int addCamera(Camera camera) {
    int screenWidth = Renderer.instance.width();
    int screenHeight = Renderer.instance.height();

    camera.setViewSize(screenWidth, screenHeight);
    camera.setMapSize(map.getWidth(), map.getHeight());
    camera.updatePosition();

    this.cameras.add(camera);
    if (currentCamera == -1) {
      currentCamera = 0;      
    }
    return this.cameras.size() - 1;
  }

  public void setTarget(Point target) {
    for (Camera camera : this.cameras) {
      camera.setTargetPosition(target, false);
    }
  }
  
  public void setZoom(float zoom) {
    for (Camera camera : this.cameras) {
      camera.setZoom(zoom);
    }
  }

  /**
   * The map size is re-read on every update, so a map whose size changes is followed. The time is
   * set before projecting because the shake reads it.
   */
  public void updateCameras() {
    for (Camera camera : this.cameras) {
      camera.setRealTime(Realtime.instance.now());
      camera.setMapSize(map.getWidth(), map.getHeight());
      camera.updatePosition();
      camera.updateProjectedPosition();
    }
  }

  public void next() {
    if (this.currentCamera != -1) {
      // Wraps around: with three cameras, index 2 goes to 0. Nothing happens while the list is
      // empty.
      this.currentCamera = (this.currentCamera + 1) % this.cameras.size();
    }
  }

  public void select(int index) {
    this.currentCamera = index;
  }

  public int getCurrent() {
    return this.currentCamera;
  }

  /**
   * Returns null while no camera has been added.
   */
  public Camera getCurrentCamera() {
    if (this.currentCamera != -1) {
      return this.cameras.get(this.currentCamera);
    } else {
      return null;
    }
  }

  
}
