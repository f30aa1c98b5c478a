package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

/**
 * Saved play statistics.
 *
 */
public class SaveGameStorageElementStatistics extends ElementAdapter {

	/**
	 * Created up front so attributes can be written into it as they arrive; unread counters keep
	 * PlayStatistics defaults.
	 */
	public PlayStatistics statistics = new PlayStatistics();

	public SaveGameStorageElementStatistics(String elemName) {
		super(elemName);
	}

	/**
	 * This element can contain these attributes:
	 * <ul>
	 * <li> bullets
	 * <li> grenades
	 * <li> buildings
	 * <li> saucers
	 * <li> recruits
	 * <li> enemies
	 * <li> score
	 * <li> time
	 * </ul>
	 */
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		// Counters parse as int, but time parses as float; malformed numbers throw
		// NumberFormatException, unknown names throw IllegalAttrib.
		if(attrib.equals("bullets"))
			statistics.bullets = Integer.valueOf(value);
		else if(attrib.equals("grenades"))
			statistics.grenades = Integer.valueOf(value);
		else if(attrib.equals("buildings"))
			statistics.buildings = Integer.valueOf(value);
		else if(attrib.equals("saucers"))
			statistics.saucers = Integer.valueOf(value);
		else if(attrib.equals("recruits"))
			statistics.recruits = Integer.valueOf(value);
		else if(attrib.equals("enemies"))
			statistics.enemies = Integer.valueOf(value);
		else if(attrib.equals("score"))
			statistics.score = Integer.valueOf(value);
		else if(attrib.equals("time"))
			statistics.time = Float.valueOf(value);
		else
			throw new IllegalAttrib(attrib, value);
	}

}
