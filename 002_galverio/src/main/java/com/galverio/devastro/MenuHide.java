/*
 * Reports that the menu should hide once the mouse has stayed at point (0, 0) for more than
 * HIDE_DELAY seconds; any other position resets the timer.
 */
package com.galverio.devastro;

public class MenuHide
{
	private static float HIDE_DELAY = 3.0f;
	private static float timeMouseInCorner;
	
	public static void reset()
	{
		timeMouseInCorner = 0.0f;
	}
	
	public static boolean process()
	{
		Point point = Gui.getInputDevice().getMousePosition();
		
		if (point.x == 0.0f && point.y == 0.0f)
		{
			float now = Timer.getTime();
			
			if (timeMouseInCorner != 0.0f)
			{
				if (timeMouseInCorner + HIDE_DELAY < now)
				{
					return true;
				}
			}
			else
			{
				timeMouseInCorner = now;
			}
		}
		else
		{
			timeMouseInCorner = 0.0f;
		}
		
		return false;
	}
}
