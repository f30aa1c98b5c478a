package com.galverio.devastro;

public abstract class Camera
{
	/**
	 * A shake lasts this many seconds and moves the view by at most this many units.
	 */
	protected static float SHAKE_DURATION = 1;
	protected static float SHAKE_SIZE = 10;
	
	/** Current camera position */
	protected Point cameraPosition = new Point(0, 0);

	/** Viewport dimension */
	protected float viewWidth = 0, viewHeight = 0;
	
	/** Map dimensions */
	protected float mapWidth = 0, mapHeight = 0;
	
	/** Last known time from game code */
	protected float realTime = 0;
	
	/** When last shaking started */
	protected float shakeStartTime = 0;
	
	/** Last time the mouse was moved */
	protected float lastMouseMoveTime = 0;
	
	/** Update current real time */
	public void setRealTime(float time)
	{
		realTime = time;
	}

	/** Set viewport size */
	public void setViewSize(float width, float height)
	{
		viewWidth = width;
		viewHeight = height;
	}
	
	/** Set map size */
	public void setMapSize(float width, float height)
	{
		mapWidth = width;
		mapHeight = height;
	}
	
	/** Set a target for camera movement */
	public abstract void setTargetPosition(Point target, boolean instant);

	/** Get the camera position, taking shaking and map constraints into account */
	public Point getPosition()
	{
		// Outside the shake window the position is only clamped to the map.
		if(realTime - shakeStartTime > SHAKE_DURATION)
			return constrainToMap(cameraPosition);
		else
			return constrainToMap(shakePoint(cameraPosition));
	}

	/** Shake a point taking game time into account */
	private Point shakePoint(Point position)
	{
		Point shaken = new Point(position);
		
		// The amplitude fades from 1 at the start to 0 when SHAKE_DURATION has passed.
		float multiplier = (float)Math.cos(Math.PI / 2 *
			((realTime - shakeStartTime) / SHAKE_DURATION));
		
		// x and y move by the same offset, so the shake runs along a diagonal.
		shaken.x += SHAKE_SIZE * (float)Math.sin(realTime * 100) * multiplier;
		shaken.y += SHAKE_SIZE * (float)Math.sin(realTime * 100) * multiplier;
		
		return shaken;
	}

	/** Constrain camera position to the boundaries of a map */
	private Point constrainToMap(Point position)
	{
		Point limited = new Point(position);
		
		// The far edges are clamped first and 0 last, so a map smaller than the view pins to 0.
		if(limited.x + viewWidth > mapWidth) {
			limited.x = mapWidth - viewWidth;
		}
		if(limited.y + viewHeight > mapHeight) {
			limited.y = mapHeight - viewHeight;
		}
		if(limited.x < 0) {
			limited.x = 0;
		}
		if(limited.y < 0) {
			limited.y = 0;
		}
		
		return limited;
	}

	/** Shake the view */
	public void shake()
	{
		shakeStartTime = realTime;
	}
	
	/** Move the camera to a new position */
	public abstract void updatePosition(Point mousePosition);

	/** Convert game coordinate to screen coordinate */
	public Point gameToScreen(Point gamePosition)
	{
		Point position = getPosition();
		return new Point(gamePosition.x - position.x, gamePosition.y - position.y);
	}

	/** Convert game coordinate to screen coordinate relative to the
	 * center of the view */
	public Point gameToScreenCenter(Point gamePosition)
	{
		Point position = getPosition();
		return new Point(gamePosition.x - position.x - viewWidth / 2,
			gamePosition.y - position.y - viewHeight / 2);
	}

	/** Convert screen coordinate to game coordinate */
	public Point screenToGame(Point screenPosition)
	{
		// This uses the raw position without shake or clamping, so it can differ from
		// gameToScreen.
		return new Point(screenPosition.x + cameraPosition.x,
			screenPosition.y + cameraPosition.y);
	}
}
