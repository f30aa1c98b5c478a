/*
 * Keeps one player's saved progress in memory: finished levels per campaign, the last finished
 * level, the recruit roster, a save time and play statistics. SaveGameStorage fills it from XML
 * and serializes it, and calls flush in both directions so the game then reports no changes. Only
 * finishLevel, and removeDeadRecruitIdentities when it drops someone, set the changed flag; the
 * setters and addRecruitIdentity do not.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SaveGame {
    private HashMap<String, HashSet<String>> finishedLevels;
	private String lastFinishedLevel;
	private ArrayList<RecruitIdentity> recruitIdentities;
    private Calendar time;
    private boolean changed;
    private PlayStatistics playStatistics;
    
    public SaveGame() {
        this.finishedLevels = new HashMap<>();
        this.recruitIdentities = new ArrayList<>();
        this.time = Calendar.getInstance();
        this.changed = false;
        this.playStatistics = new PlayStatistics();
    }
    
    /**
     * The campaign's set is created on first use; finishing a level already in the set leaves the
     * set as it was but still marks the game changed.
     */
    public void finishLevel(String campaign, String level) {
        if( ! finishedLevels.containsKey(campaign)) {
            finishedLevels.put(campaign, new HashSet<String>());
        }
        
        finishedLevels.get(campaign).add(level);
        changed = true;
    }
    
    public void setPlayStatistics(PlayStatistics playStatistics) {
    	this.playStatistics = playStatistics;
    }
    
    public PlayStatistics getPlayStatistics() {
    	return playStatistics;
    }
    
    public void addPlayStatistics(PlayStatistics originalPlayStatistics) {
    	playStatistics.add(originalPlayStatistics);
    }
    
	public String getLastFinishedLevel() {
		return lastFinishedLevel;
	}

	public void setLastFinishedLevel(String lastFinishedLevel) {
		this.lastFinishedLevel = lastFinishedLevel;
	}

	public void flush() {
        changed = false;
    }
    
    public boolean changed() {
        return changed;
    }
    
    public Calendar getTime() {
        return time;
    }
    
    public void setTime(Calendar lastChange) {
        this.time = lastChange;
    }
    
    /**
     * Sorts the stored roster in place with RecruitIdentityRankComparator, adds fresh recruits
     * until it holds at least count, and returns its last count entries as a subList view of the
     * roster. Example: with 3 stored and count 5, two recruits are added and counted in
     * playStatistics.recruits, and indices 0 to 4 come back; with 5 stored and count 2, indices 3
     * and 4 come back.
     */
    public List<RecruitIdentity> getRecruitIdentities(int count) {
    	Collections.sort(recruitIdentities, new RecruitIdentityRankComparator());
    	
    	for (RecruitIdentity candidate : recruitIdentities) {
    		Log.debug("Available rank: " + candidate.getRank().ordinal());
		}
    	
    	/*
    	 *  We should always have enough recruits.
    	 *  The steady supply of reinforcements
    	 *  should never stop!
    	 */
    	
    	while(count > recruitIdentities.size()) {
    		RecruitIdentity newRecruit = new RecruitIdentity();
    		recruitIdentities.add(newRecruit);
    		playStatistics.recruits++;
    		Log.debug("Adding new recruit to fulfill request for " + count + " recruits.");
    	}
    	
    	return recruitIdentities.subList(recruitIdentities.size()-count, recruitIdentities.size());
    }
    
    public void addRecruitIdentity(RecruitIdentity identity) {
    	recruitIdentities.add(identity);
    }
    
    public void removeDeadRecruitIdentities() {
    	ArrayList<RecruitIdentity> newRecruitIdentities = new ArrayList<RecruitIdentity>();
    	
    	for (RecruitIdentity ri : recruitIdentities) {
    		if(!ri.dead()) newRecruitIdentities.add(ri);
		}
    	
    	// Only a drop in size counts as a change; the list is replaced, so a list obtained earlier
    	// from getAllRecruitIdentities no longer tracks the roster.
    	if(recruitIdentities.size() != newRecruitIdentities.size()) changed = true;
    	recruitIdentities = newRecruitIdentities;
    }
    
    public ArrayList<RecruitIdentity> getAllRecruitIdentities() {
    	return recruitIdentities;
    }
    
    public Set<String> getCampaignsInProgress() {
        return finishedLevels.keySet();
    }
    
    /**
     * Returns the stored set itself, so edits to it land in the save game, or a new empty set for
     * a campaign with no finished levels.
     */
    public Set<String> getFinishedLevels(String campaign) {
    	if(finishedLevels.containsKey(campaign)) {
    		return finishedLevels.get(campaign);
    	}
    	
        return new HashSet<String>();
    }
    
    public boolean hasFinishedLevel(String campaign, String level) {
    	return finishedLevels.containsKey(campaign) && finishedLevels.get(campaign).contains(level);
    }
    
}
