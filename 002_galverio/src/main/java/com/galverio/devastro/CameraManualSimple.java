package com.galverio.devastro;

/**
 * A camera that gets position and movement information automatically
 * from outside code and does not perform any validation.
 *
 */
public class CameraManualSimple extends Camera
{
	@Override
	public void setTargetPosition(Point target, boolean instant)
	{
		cameraPosition.x = target.x;
		cameraPosition.y = target.y;
	}

	@Override
	public void updatePosition(Point mousePosition)
	{
	}

	/**
	 * Returns the live internal point, not a copy, with no shake or clamping.
	 */
	@Override
	public Point getPosition()
	{
		// don't do any constraining or other modification
		return cameraPosition;
	}
}
