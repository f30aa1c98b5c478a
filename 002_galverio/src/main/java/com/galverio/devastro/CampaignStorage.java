/*
 * Keeps a static map of the campaigns returned by CampaignLoader, keyed by campaign name, and
 * fills it on the first call to getCampaigns or getCampaign.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Stores loaded campaigns.
 */
public class CampaignStorage {
  private static HashMap<String, Campaign> campaigns = new HashMap<String, Campaign>();
  private static boolean loaded = false;
  
  public static void load() {
    ArrayList<Campaign> loadedCampaigns = CampaignLoader.load();
    if (loadedCampaigns != null) {
      for (Campaign campaign : loadedCampaigns) {
        // Campaigns sharing a name overwrite each other, so the last one loaded wins.
        campaigns.put(campaign.getName(), campaign);
      }
    }
    // The flag is set even when the loader returns null, so an empty result is not retried.
    loaded = true;
  }
  
  public static Collection<Campaign> getCampaigns() {
    if (!loaded) {
      load();
    }    
    return campaigns.values();
  }  
  
  public static Campaign getCampaign(String name) {
    if (!loaded) {
      load();
    }
    if (campaigns.containsKey(name)) {
      return campaigns.get(name);
    }
    Logger.getRoot().error("Campaign " + name + " not found.");
    // Unknown names are logged and give null, which callers must handle.
    return null;
  }
}
