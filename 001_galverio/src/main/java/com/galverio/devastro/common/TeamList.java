/*
 * Keeps the recruits in play, picks a team colour that no other recruit uses, and finds the leader
 * of a colour.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.ArrayList;

public class TeamList {
    private ArrayList<Recruit> recruits = new ArrayList<>();

    public TeamColor getUnusedColor(Recruit recruit, TeamColor preferred) {
        TeamColor preferredColor = preferred;
        // values() returns a fresh array, so nulling the taken colours here does not touch the
        // enum.
        TeamColor[] teamColors = TeamColor.values();
        for (Recruit r : recruits) {
            // The asking recruit is skipped so that it can keep its own colour.
            if (r != recruit && r.getTeamColor() != null) {
                teamColors[r.getTeamColor().ordinal()] = null;
                if (preferredColor != null && preferredColor.equals(r.getTeamColor())) {
                    preferredColor = null;
                }
            }
        }
        // The preferred colour wins if it is free; otherwise the first free colour in declaration
        // order is used, e.g. with BLUE and RED taken and RED preferred, the result is YELLOW.
        if (preferredColor != null) {
            return preferredColor;
        }
        for (int i = 0; i < teamColors.length; i++) {
            if (teamColors[i] != null) {
                return teamColors[i];
            }
        }
        Log.error("All team colors already taken.");
        return null;
    }

    public void addRecruit(Recruit recruit) {
        recruits.add(recruit);
    }

    public void removeRecruit(Recruit recruit) {
        recruits.remove(recruit);
    }

    public ArrayList<Recruit> getRecruits() {
        return recruits;
    }

    public Recruit getLeader(TeamColor teamColor) {
        for (Recruit recruit : recruits) {
            // A leader is a recruit of that colour that has no leader of its own; the first one in
            // list order is returned.
            if (recruit.getTeamColor() != null && recruit.getTeamColor().equals(teamColor) && recruit.getLeader() == null) {
                return recruit;
            }
        }
        return null;
    }
}
