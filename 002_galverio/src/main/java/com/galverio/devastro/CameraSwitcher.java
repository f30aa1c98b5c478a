package com.galverio.devastro;

import java.util.ArrayList;

public class CameraSwitcher
{
	private ArrayList<Camera> cameras = new ArrayList<Camera>();
	/**
	 * Stays -1 until the first camera is added.
	 */
	private int currentCamera = -1;
	private MapBox map;
	
	public CameraSwitcher(MapBox map)
	{
		this.map = map;
	}
	
	/** Add a camera and return its number in camera list */
	public int addCamera(Camera camera)
	{
		int screenWidth = Renderer.getScreenWidth(); 
		int screenHeight = Renderer.getScreenHeight();
		
		camera.setViewSize(screenWidth, screenHeight);
		camera.setMapSize(map.getWidth(), map.getHeight());
		// Positions the new camera at once so it has a valid view on its first frame.
		camera.updatePosition(Gui.getInputDevice().getMousePosition());
		
		cameras.add(camera);

		// The first camera added becomes the current one.
		if(currentCamera == -1) currentCamera = 0;
		
		return cameras.size() - 1;
	}

	/** Move all cameras to target position */
	public void setTarget(Point target)
	{
		for (Camera camera : cameras)
		{
			camera.setTargetPosition(target, false);
		}
	}
	
	/** This method should be called at every frame to advance all cameras */
	public void updateCameras()
	{
		Point mousePosition = Gui.getInputDevice().getMousePosition();
	
		for (Camera camera : cameras) {
			camera.setRealTime(Timer.getTime());
			// Map size is refreshed every frame in case the map changes size.
			camera.setMapSize(map.getWidth(), map.getHeight());
			camera.updatePosition(mousePosition);
		}
	}
	
	/** Switch to next available camera */
	public void next()
	{
		// Wraps around to the first camera; it does nothing while no camera exists.
		if(currentCamera != -1) currentCamera = (currentCamera + 1) %
			cameras.size();
	}
	
	/** Select a particular camera */
	public void select(int cameraIndex)
	{
		// The index is not checked; a bad value fails later in getCurrentCamera.
		currentCamera = cameraIndex;
	}
	
	/** Return current camera number or -1 if no camera is selected */
	public int getCurrent()
	{
		return currentCamera;
	}

	/** Return currently selected camera */
	public Camera getCurrentCamera()
	{
		if(currentCamera != -1) {
			return cameras.get(currentCamera);
		} else {
			return null;
		}
	}
}
