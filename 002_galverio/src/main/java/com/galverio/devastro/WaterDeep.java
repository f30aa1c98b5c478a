/*
 * Water terrain element whose body uses the deep-water material.
 */
package com.galverio.devastro;

public class WaterDeep extends WaterBase
{
	public WaterDeep(GameContext gameContext, Point position) 
	{
		super(gameContext, position, Material.WATER_DEEP);
	}
}
