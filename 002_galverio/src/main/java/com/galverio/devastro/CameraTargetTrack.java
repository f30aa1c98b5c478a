package com.galverio.devastro;

/**
 * Camera that moves according to the position of the mouse pointer inside the
 * viewport and also tries to center part of the screen on a target
 * coordinate.
 *
 */
public class CameraTargetTrack extends Camera
{
	private static float DELTA_RATIO = 3.0f;

	/** Target position in game units */
	private Point target = new Point(0, 0);
	
	@Override
	public void setTargetPosition(Point position, boolean move)
	{
		target.x = position.x;
		target.y = position.y;
	}

	/* (non-Javadoc)
	 * @see com.galverio.devastro.Camera#updatePosition()
	 */
	@Override
	public void updatePosition(Point mousePosition)
	{
		// Weighted average: target counts twice, mouse and current camera once each, then it is
		// centred in the view.
		float destinationX = (mousePosition.x + target.x * 2 + cameraPosition.x) /
			3 - viewWidth / 2;
		float destinationY = (mousePosition.y + target.y * 2 + cameraPosition.y) /
			3 - viewHeight / 2;
		// Eases the camera in by a third of the gap each update.
		float deltaX = (destinationX - cameraPosition.x) / DELTA_RATIO;
		float deltaY = (destinationY - cameraPosition.y) / DELTA_RATIO;

		// constraint to map edges
		if(cameraPosition.x + deltaX < 0) deltaX = - cameraPosition.x;
		if(cameraPosition.y + deltaY < 0) deltaY = - cameraPosition.y;
		// Clamps the camera to the far edge of the map.
		if(cameraPosition.x + deltaX + viewWidth >= mapWidth) deltaX =
			mapWidth - viewWidth - cameraPosition.x;
		if(cameraPosition.y + deltaY + viewHeight >= mapHeight) deltaY =
			mapHeight - viewHeight - cameraPosition.y;
		
		cameraPosition.x += deltaX;
		cameraPosition.y += deltaY;
	}
}
