/*
 * Runs the map's search-node build on its own thread.
 */
package com.galverio.devastro.common;

public class MapSearchThread extends Thread {
	private Map map;

	public MapSearchThread(Map map) {
		this.map = map;
	}

	public void run() {
		map.buildSearchNodes();
	}
}
