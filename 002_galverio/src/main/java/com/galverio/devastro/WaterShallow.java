/*
 * Water terrain element whose body uses the shallow-water material.
 */
package com.galverio.devastro;

public class WaterShallow extends WaterBase
{
	public WaterShallow(GameContext gameContext, Point position) 
	{
		super(gameContext, position, Material.WATER_SHALLOW);
	}
}
