package com.galverio.devastro;

import java.util.ArrayList;

public interface SaucerLaserPattern {
	
	/**
	 * Called each time the pattern is chosen, so it must reset any per-run state.
	 */
	public void setup(ArrayList<SaucerLaserMark> marks);
	
	/**
	 *  Returns true if the LaserPattern is finished
	 *  i.e. should be replaced by a new one. 
	 */
	public boolean update();

}
