/*
 * Holds one save slot's progress: finished level names per campaign, the last finished level,
 * recruit identities, a timestamp and play statistics. The changed flag is set by finishLevel and
 * by removeDeadRecruitIdentities when it drops entries, and is cleared only by flush.
 * getRecruitIdentities sorts the stored recruit list in place and may grow it, so reading recruits
 * also changes the state.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class SaveGame {
	private HashMap<String, HashSet<String>> finishedLevels;//Campaign.getName() => Level.getName(), ...
	private String lastFinishedLevel;
	private ArrayList<RecruitIdentity> recruitIdentities = new ArrayList<RecruitIdentity>();
	private Calendar time = Calendar.getInstance();
	/**
	 * Read by changed(). The setters, addRecruitIdentity and recruit creation in
	 * getRecruitIdentities do not set it.
	 */
	private boolean changed = false;
	private PlayStatistics playStatistics = new PlayStatistics();

	public SaveGame(){
		finishedLevels = new HashMap<String, HashSet<String>>();
	}
	
	/**
	 * The campaign's set is created on first use. Adding a level that is already there leaves the
	 * set as it was but still marks the save changed.
	 */
	public void finishLevel(String campaign, String level){
		if(!finishedLevels.containsKey(campaign))
			finishedLevels.put(campaign, new HashSet<String>());
		
		finishedLevels.get(campaign).add(level);
		changed = true;
	}

	public void setPlayStatistics(PlayStatistics playStatistics){
		this.playStatistics = playStatistics;
	}

	public PlayStatistics getPlayStatistics(){
		return playStatistics;
	}

	public void addPlayStatistics(PlayStatistics statistics){
		playStatistics.add(statistics);
	}

	public String getLastFinishedLevel(){
		return lastFinishedLevel;
	}

	public void setLastFinishedLevel(String lastFinishedLevel){
		this.lastFinishedLevel = lastFinishedLevel;
	}

	public void flush(){
		changed = false;
	}

	public boolean changed(){
		return changed;
	}

	public Calendar getTime(){
		return time;
	}

	public void setTime(Calendar lastChange){
		this.time = lastChange;
	}

	public List<RecruitIdentity> getRecruitIdentities(int numRecruits){
		// Order recruit identities by ranking
		Collections.sort(recruitIdentities, new RecruitIdentityRankComparator());

		for(RecruitIdentity recruitIdentity: recruitIdentities){
			Logger.getRootLogger().debug("Available rank: " + recruitIdentity.getRank().ordinal());
		}

		// Ensure recruit capacity, add new recruits if necessary
		while(numRecruits > recruitIdentities.size()){
			// New recruits are appended after sorting, so they land at the end, inside the
			// returned tail. For example, 2 stored and 4 requested adds two new recruits and
			// returns all four. Each new recruit also increments the recruits statistic.
			RecruitIdentity recruitIdentity = new RecruitIdentity();
			recruitIdentities.add(recruitIdentity);
			playStatistics.recruits++;
			Logger.getRootLogger().debug("Adding new recruit to fulfill request for " + numRecruits + " recruits.");
		}

		// Returns the last numRecruits entries as a view backed by the stored list, so changes
		// write through. For example, 5 stored and 3 requested gives indices 2 to 4. A negative
		// count throws IndexOutOfBoundsException.
		return recruitIdentities.subList(recruitIdentities.size() - numRecruits, recruitIdentities.size());
	}

	public void addRecruitIdentity(RecruitIdentity recruitIdentity){
		recruitIdentities.add(recruitIdentity);
	}

	/**
	 * Replaces the list object, so lists obtained earlier from the recruit getters no longer track
	 * it. changed is set only when at least one recruit was removed.
	 */
	public void removeDeadRecruitIdentities(){
		ArrayList<RecruitIdentity> newRecruitIdentities = new ArrayList<RecruitIdentity>();

		for(RecruitIdentity recruitIdentity: recruitIdentities){
			if(!recruitIdentity.dead()){
				newRecruitIdentities.add(recruitIdentity);
			}
		}

		if(recruitIdentities.size() != newRecruitIdentities.size()){
			changed = true;
		}

		recruitIdentities = newRecruitIdentities;
	}

	public ArrayList<RecruitIdentity> getAllRecruitIdentities(){
		return recruitIdentities;
	}

	/**
	 * Returns the map's live key set; only campaigns with at least one finished level appear.
	 */
	public Set<String> getCampaignsInProgress(){
		return finishedLevels.keySet();
	}

	/**
	 * An unknown campaign gets a fresh empty set that is not stored, so adding to it records
	 * nothing. A known campaign returns the stored set itself.
	 */
	public Set<String> getFinishedLevels(String campaign){
		if(finishedLevels.containsKey(campaign))
			return finishedLevels.get(campaign);

		return new HashSet<String>();
	}

	public boolean hasFinishedLevel(String campaign, String level){
		return finishedLevels.containsKey(campaign) &&
				finishedLevels.get(campaign).contains(level);
	}
}
