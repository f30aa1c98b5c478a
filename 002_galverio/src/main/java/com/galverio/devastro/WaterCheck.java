/*
 * Classifies the water state at a map point, or within a radius of it, by scanning the bodies the
 * map reports there. Both methods apply the same priority: a raft outranks shallow water, shallow
 * outranks deep, and NONE is returned when no body matches.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class WaterCheck 
{
	/**
	 * Each later pass runs only while the result is still NONE. For example, a point holding both
	 * a raft and deep water yields RAFT.
	 */
	public static WaterCheckResult at(Map map, Point position) 
	{
		ArrayList<Body> bodiesAt = map.getAt(position);
		
		WaterCheckResult depth = WaterCheckResult.NONE;

		// raft at this position?
		for (Body body : bodiesAt)
		{
			if (body.getMaterial().equals(Material.RAFT))
			{
				depth = WaterCheckResult.RAFT;
				break;
			}
		}

        // shallow check
        if (depth == WaterCheckResult.NONE)
        {
        	for (Body body : bodiesAt)
			{
				if (body.getMaterial().equals(Material.WATER_SHALLOW))
				{
					depth = WaterCheckResult.SHALLOW;
					break;
				}
			}
        }

        // deep check
        if (depth == WaterCheckResult.NONE)
        {
        	for (Body body : bodiesAt)
			{
        		if (body.getMaterial().equals(Material.WATER_DEEP))
				{
					depth = WaterCheckResult.DEEP;
					break;
				}
        	}
        }
		
		return depth;
	}
	
	/**
	 * Uses the same priority as at, but over every body the map returns within the radius. One
	 * shallow body anywhere in range therefore gives SHALLOW, even when deep water lies at the
	 * centre.
	 */
	public static WaterCheckResult inRadius(Map map, Point position, float radius)
	{
		ArrayList<Body> bodiesInRadius = map.getInRadius(position, radius);
		
		WaterCheckResult depth = WaterCheckResult.NONE;

		// raft at this position?
		for (Body body : bodiesInRadius)
		{
			if (body.getMaterial().equals(Material.RAFT))
			{
				depth = WaterCheckResult.RAFT;
				break;
			}
		}

        // shallow check
        if (depth == WaterCheckResult.NONE)
        {
        	for (Body body : bodiesInRadius)
			{
				if (body.getMaterial().equals(Material.WATER_SHALLOW))
				{
					depth = WaterCheckResult.SHALLOW;
					break;
				}
			}
        }

        // deep check
        if (depth == WaterCheckResult.NONE)
        {
        	for (Body body : bodiesInRadius)
			{
        		if (body.getMaterial().equals(Material.WATER_DEEP))
				{
					depth = WaterCheckResult.DEEP;
					break;
				}
        	}
        }
		
		return depth;
	}
}
