package com.galverio.engine.common;

import java.util.ArrayList;

/**
 * Name/value facts about the machine and setup the game runs on, collected at startup.
 */
public class SystemInfo {
	private final ArrayList<String[]> items = new ArrayList<String[]>();

	public SystemInfo() {
	}

	public void add(String key, String value) {
		// Each entry is {key, value}. A repeated key is stored again, not replaced.
		items.add(new String[] { key, value });
	}
}
