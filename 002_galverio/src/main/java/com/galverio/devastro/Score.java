/*
 * Computes a play score from the statistics counts and stores it in stats.score, and any enabled
 * cheat forces the score to 0. Recruits count only in the total: for example, 2 saucers, 3 enemies
 * and 1 building give 200 + 60 - 10 = 250, and adding 1 recruit makes the total 230.
 */
package com.galverio.devastro;

public class Score {
	private static int POINTS_BUILDING = -10;
	private static int POINTS_GRENADE  = -10;
	private static int POINTS_SAUCER   = 100;
	private static int POINTS_ENEMY    = 20;
	private static int POINTS_RECRUIT  = -20;
	
	private static void computeScore(PlayStatistics stats, boolean total) {
		int score = 0;
		
		if (!Cheats.anyEnabled()) {
			score += stats.buildings * POINTS_BUILDING;
			score += stats.grenades  * POINTS_GRENADE;
			score += stats.saucers   * POINTS_SAUCER;
			score += stats.enemies   * POINTS_ENEMY;
			if (total) {
				score += stats.recruits  * POINTS_RECRUIT;
			}
		}
		stats.score = score;
	}
	
	public static void computeScore(PlayStatistics stats) {
		computeScore(stats, false);
	}
	
	public static void computeScoreTotal(PlayStatistics stats) {
		computeScore(stats, true);
	}
}
