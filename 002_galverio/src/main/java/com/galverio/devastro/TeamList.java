/*
 * Records which Recruit holds each team color and a short-lived highlight for each color. A color
 * is assigned on request, taking the preferred one if free and otherwise the first free one in
 * enum order, and removeColor releases it. A highlight stores the Timer time it was set and stays
 * active for HIGHLIGHT_DURATION after that.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class TeamList {

	private static float HIGHLIGHT_DURATION = 0.26f;
	private HashMap<TeamColor, Recruit> teams;
	private HashMap<TeamColor, Float> teamHighlight;
	
	public TeamList() {
		teams = new HashMap<TeamColor, Recruit>();
		teamHighlight = new HashMap<TeamColor, Float>();
	}
	
	public TeamColor assignColor(Recruit recruit, TeamColor preferred) {
		// Assign the recruit a team color
		if (preferred != null  &&  !teams.containsKey(preferred)) {
			teams.put(preferred, recruit);
			return preferred;
		} else {
			for (TeamColor teamColor : TeamColor.values()) {
				if (!teams.containsKey(teamColor)) {
					teams.put(teamColor, recruit);
					return teamColor;
				}
			}
		}
		
		Logger.getRootLogger().error("All team colors already taken.");
		return null;
	}
	
	public void removeColor(TeamColor teamColor) {
		teams.remove(teamColor);
	}
	
	public ArrayList<TeamColor> getTeams() {
		return new ArrayList<TeamColor>(teams.keySet());
	}

	public Recruit getLeader(TeamColor teamColor) {
		return teams.get(teamColor);
	}
	
	public void highlight(TeamColor teamColor) {
		// Clears earlier entries so that only this color is highlighted.
		teamHighlight.clear();
		teamHighlight.put(teamColor, Timer.getTime());
	}
	
	public void highlightAll() {
		float now = Timer.getTime();
		// Gives every assigned color the same start time; highlights of colors no longer assigned
		// are left as they are.
		for (TeamColor teamColor : teams.keySet())
			teamHighlight.put(teamColor, now);
	}
	
	public boolean isHighlighted(TeamColor teamColor) {
		float now = Timer.getTime();
		// Highlighted while start + 0.26 exceeds now: one set at 10.0 is still active at 10.2 but
		// not at 10.3.
		return teamHighlight.containsKey(teamColor)  &&  teamHighlight.get(teamColor) + HIGHLIGHT_DURATION > now;
	}
	
}
