package com.galverio.engine.common;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Name/value facts about the machine and setup the game runs on, collected at startup.
 */
public class SystemInfo {
	private final ArrayList<String[]> items = new ArrayList<String[]>();

	public SystemInfo() {
	}

	public void add(String key, String value) {
		items.add(new String[] { key, value });
	}

	/**
	 * name=value pairs joined by '&', with the values URL-encoded.
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		for (String[] item : items) {
			if (stringBuilder.length() > 0) {
				stringBuilder.append('&');
			}
			stringBuilder.append(item[0]).append('=');
			stringBuilder.append(URLEncoder.encode(String.valueOf(item[1]), StandardCharsets.UTF_8));
		}
		return stringBuilder.toString();
	}
}
