/*
 * Loads all campaigns from CampaignLoader into a static map keyed by name, on the first call of
 * either getter.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Keeps all the campaigns we have, loads them on demand.
 */
public class CampaignStorage {
	private static HashMap<String, Campaign> campaigns = new HashMap<String, Campaign>();
	private static boolean loaded = false;
	
	public static void load() {
		ArrayList<Campaign> temp = CampaignLoader.load();
		if (temp != null) {
			for(Campaign campaign : temp) {
				// A later campaign with the same name replaces an earlier one.
				campaigns.put(campaign.getName(), campaign);
			}
		}
		// Set even when the loader returns null, so the load is not retried and the map stays
		// empty.
		loaded = true;
	}
	
	public static Collection<Campaign> getCampaigns() {
		if (!loaded) load();
		return campaigns.values();
	}
	
	public static Campaign getCampaign(String name) {
		if (!loaded) load();
		if (campaigns.containsKey(name)) return campaigns.get(name);
		Log.error("Campaign " + name + " not found.");
		// An unknown name is logged and yields null.
		return null;
	}
}
