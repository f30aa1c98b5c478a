/*
 * Holds counters for one play, plus elapsed time and score, as public fields. add sums another
 * instance into this one field by field and returns this, so totals can be chained.
 */
package com.galverio.devastro.common;

public class PlayStatistics {

	public int bullets; 
	public int grenades;
	public int buildings;
	public int saucers;
	public int recruits;
	public int enemies;
	public float time;
	public int score;
	
	public PlayStatistics add(PlayStatistics statistics) {
		bullets += statistics.bullets;
		grenades += statistics.grenades;
		buildings += statistics.buildings;
		saucers += statistics.saucers;
		recruits += statistics.recruits;
		enemies += statistics.enemies;
		time += statistics.time;
		score += statistics.score;
		return this;
	}
	
}
