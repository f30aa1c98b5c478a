package com.galverio.devastro;

import com.galverio.cformat.PrintfFormat;

import org.apache.log4j.Logger;

/**
 * Generates unique identificator of the computer.
 */
public class ComputerId {

	private static int computerId;
	private static PrintfFormat format = new PrintfFormat("%08X");

	/**
	 * Returns or generates an unique computer identificator which is then saved
	 * in preferences.
	 */
	public static int getId() {
		// Zero means not yet loaded. If the random value or the stored value is 0, the id is
		// looked up again on every call.
		if (computerId == 0) {
			PropertyValue computerIdProperty = Preferences.getInstance().get("computerId");
			if (computerIdProperty == null) {
				// generate and save
				computerId = Random.nextInt();
				Preferences.getInstance().set("computerId", String.valueOf(computerId));
				Logger.getRootLogger().debug("Generated computer ID: " + format.tostr(computerId));
			}
			else {
				// load
				computerId = computerIdProperty.toInt();
			}
		}
		return computerId;
	}

}
