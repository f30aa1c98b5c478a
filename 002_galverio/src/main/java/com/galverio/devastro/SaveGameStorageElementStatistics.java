/*
 * Parser node for a statistics tag that fills a new PlayStatistics from its attributes, reading
 * the counters as integers and time as a float. Missing attributes keep the PlayStatistics
 * defaults, and unknown ones throw IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class SaveGameStorageElementStatistics extends ElementAdapter {
	public PlayStatistics statistics = new PlayStatistics();

	public SaveGameStorageElementStatistics(String elemName) {
		super(elemName);
	}

	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if(attrib.equals("bullets")){
			// Integer.valueOf throws NumberFormatException on text that is not a whole number,
			// such as "1.5", and the same holds for the other counters.
			statistics.bullets = Integer.valueOf(value);
		}else if(attrib.equals("grenades")){
			statistics.grenades = Integer.valueOf(value);
		}else if(attrib.equals("buildings")){
			statistics.buildings = Integer.valueOf(value);
		}else if(attrib.equals("saucers")){
			statistics.saucers = Integer.valueOf(value);
		}else if(attrib.equals("recruits")){
			statistics.recruits = Integer.valueOf(value);
		}else if(attrib.equals("enemies")){
			statistics.enemies = Integer.valueOf(value);
		}else if(attrib.equals("score")){
			statistics.score = Integer.valueOf(value);
		}else if(attrib.equals("time")){
			statistics.time = Float.valueOf(value);
		}else{
			throw new IllegalAttrib(attrib, value);
		}
	}
}
