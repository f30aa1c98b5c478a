/*
 * Builds the map's search nodes on its own thread once started.
 */
package com.galverio.devastro;

public class MapSearchThread extends Thread
{
	private Map map;
	
	public MapSearchThread(Map map)
	{
		this.map = map;
	}
	
	public void run()
	{
		map.buildSearchNodes();
	}
}
