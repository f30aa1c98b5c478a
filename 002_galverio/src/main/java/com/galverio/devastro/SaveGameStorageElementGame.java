/*
 * Parser node for one game tag. Campaign and recruit children go into lists, a statistics child
 * contributes only its PlayStatistics, and the timestamp and lastFinishedLevel attributes are
 * stored. Any other child or attribute is rejected.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class SaveGameStorageElementGame extends ElementAdapter {
	public ArrayList<SaveGameStorageElementCampaign> campaigns = new ArrayList<SaveGameStorageElementCampaign>();
	public ArrayList<SaveGameStorageElementRecruit> recruits = new ArrayList<SaveGameStorageElementRecruit>();
	public String name;
	public String lastFinishedLevel;
	public long timestamp;
	public PlayStatistics statistics;

	public SaveGameStorageElementGame(String elemName) {
		super(elemName);
	}

	@Override
	public void addChild(Element child) throws IllegalChild {
		if(child instanceof SaveGameStorageElementCampaign){
			campaigns.add((SaveGameStorageElementCampaign)child);
		}else if(child instanceof SaveGameStorageElementRecruit){
			recruits.add((SaveGameStorageElementRecruit)child);
		}else if(child instanceof SaveGameStorageElementStatistics){
			SaveGameStorageElementStatistics elementStatistics = (SaveGameStorageElementStatistics)child;
			// A second statistics child replaces the first. When there is none, statistics stays
			// null, which load checks before using it.
			statistics = elementStatistics.statistics;
		}else{
			throw new IllegalChild(child);
		}
	}
	
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if(attrib.equals("name")) {
			name = value;
		}else if(attrib.equals("timestamp")){
			// Non-numeric text makes Long.valueOf throw NumberFormatException; without the
			// attribute the timestamp stays 0.
			timestamp = Long.valueOf(value);
		}else if(attrib.equals("lastFinishedLevel")){
			lastFinishedLevel = value;
		}else{
			throw new IllegalAttrib(attrib, value);
		}
	}
}
