/*
 * Game counters and score. add sums another record's fields into this one and returns this, so
 * calls can be chained.
 */
package com.galverio.devastro;

public class PlayStatistics
{
	public int bullets;
	public int grenades;
	public int buildings;
	public int saucers;
	public int recruits;
	public int enemies;
	public float time;
	public int score;
	
	public PlayStatistics add(PlayStatistics playStatistics)
	{
		bullets+=playStatistics.bullets;
		grenades+=playStatistics.grenades;
		buildings+=playStatistics.buildings;
		saucers+=playStatistics.saucers;
		recruits+=playStatistics.recruits;
		enemies+=playStatistics.enemies;
		time+=playStatistics.time;
		score+=playStatistics.score;
		return this;
	}
}
