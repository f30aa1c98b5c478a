/*
 * Camera that eases toward a caller-set target, which it treats as the desired view centre.
 */
package com.galverio.devastro;

/**
 * Camera that requires manual issuing of move instructions.
 *
 */
public class CameraManual extends Camera
{
	private static float DELTA_RATIO = 3.0f;

	/** Target position in game units */
	private Point target = new Point(0, 0);

	/** Get current target position */
	public Point getTargetPosition()
	{
		return target;
	}
	
	@Override
	public void setTargetPosition(Point position, boolean move)
	{
		// The target stays at least half a view from each edge: with view width 800 and map width
		// 2000, target.x is held to 400..1600.
		target.x = MathUtil.constrain(position.x, viewWidth / 2, mapWidth - viewWidth / 2);
		target.y = MathUtil.constrain(position.y, viewHeight / 2, mapHeight - viewHeight / 2);

		// With move set, the camera jumps straight to the target instead of easing.
		if(move) {
			cameraPosition.x = target.x - viewWidth / 2;
			cameraPosition.y = target.y - viewHeight / 2;
		}
	}

	/* (non-Javadoc)
	 * @see com.galverio.devastro.Camera#updatePosition()
	 */
	@Override
	public void updatePosition(Point mousePosition)
	{
		float destinationX = target.x - viewWidth / 2;
		float destinationY = target.y - viewHeight / 2;
		// Each update covers a third of the gap, and constrainDelta is given the range 0 to map
		// minus view.
		float deltaX = (destinationX - cameraPosition.x) / DELTA_RATIO;
		float deltaY = (destinationY - cameraPosition.y) / DELTA_RATIO;

		deltaX = MathUtil.constrainDelta(cameraPosition.x, deltaX, 0,
				mapWidth - viewWidth);
		deltaY = MathUtil.constrainDelta(cameraPosition.y, deltaY, 0,
				mapHeight - viewHeight);

		cameraPosition.x += deltaX;
		cameraPosition.y += deltaY;
	}
}
