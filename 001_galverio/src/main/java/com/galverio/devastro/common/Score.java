/*
 * Computes a score from play statistics and stores it in their score field. The per-level variant
 * leaves recruits out, while the total variant also subtracts points for them.
 */
package com.galverio.devastro.common;

/**
 * Computes score from playing statistics
 */
public class Score {

    private static int POINTS_BUILDING = -10;
    private static int POINTS_GRENADE = -10;
    private static int POINTS_SAUCER = 100;
    private static int POINTS_ENEMY = 20;
    private static int POINTS_RECRUIT = -20;

    private static void computeScore(PlayStatistics playStatistics, boolean total) {
        int score = 0;

        // If any cheat is enabled, the score is left at zero.
        if (!Cheats.anyEnabled()) {
            score += playStatistics.buildings * POINTS_BUILDING;
            score += playStatistics.grenades * POINTS_GRENADE;
            score += playStatistics.saucers * POINTS_SAUCER;
            score += playStatistics.enemies * POINTS_ENEMY;
            // For example, 2 saucers, 3 enemies and 1 building give 200 + 60 - 10 = 250, and the
            // total with 1 recruit is 230.
            if (total) {
                score += playStatistics.recruits * POINTS_RECRUIT;
            }
        }

        playStatistics.score = score;
    }

    public static void computeScore(PlayStatistics playStatistics) {
        computeScore(playStatistics, false);
    }

    public static void computeScoreTotal(PlayStatistics playStatistics) {
        computeScore(playStatistics, true);
    }
}
