/*
 * Camera that pans across the map in proportion to the pointer's place in the view, easing toward
 * that spot on each update and ignoring target requests.
 */
package com.galverio.devastro;

/**
 * Camera that moves according to the position of the mouse pointer inside the
 * viewport.
 *
 */
public class CameraFreeLook extends Camera
{
	private static float DELTA_RATIO = 3.0f;

	@Override
	public void setTargetPosition(Point target, boolean instant)
	{
	}

	/* (non-Javadoc)
	 * @see com.galverio.devastro.Camera#updatePosition()
	 */
	@Override
	public void updatePosition(Point mousePosition)
	{
		// Scales the pointer to a camera offset: with map width 3000 and view width 1000, pointer
		// x 1000 gives 2000, the rightmost position.
		float destinationX = (mapWidth - viewWidth) / viewWidth * mousePosition.x;
		float destinationY = (mapHeight - viewHeight) / viewHeight * mousePosition.y;
		// Each update covers a third of the remaining distance, so the camera eases in rather than
		// jumping.
		float deltaX = (destinationX - cameraPosition.x) / DELTA_RATIO;
		float deltaY = (destinationY - cameraPosition.y) / DELTA_RATIO;

		// constraint to map edges
		if(cameraPosition.x + deltaX < 0) deltaX = - cameraPosition.x;
		if(cameraPosition.y + deltaY < 0) deltaY = - cameraPosition.y;
		if(cameraPosition.x + deltaX + viewWidth >= mapWidth) deltaX =
			mapWidth - viewWidth - cameraPosition.x;
		if(cameraPosition.y + deltaY + viewHeight >= mapHeight) deltaY =
			mapHeight - viewHeight - cameraPosition.y;
		
		cameraPosition.x += deltaX;
		cameraPosition.y += deltaY;
	}
}
