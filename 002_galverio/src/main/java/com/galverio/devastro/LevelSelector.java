package com.galverio.devastro;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * This class implements the level selector - used to select levels in the 
 * menu and level capture view.
 */
public class LevelSelector {
	
    /**
     * This is set only when the user makes a SELECT, and it keeps its old value otherwise.
     */
    public static CampaignItem selectedCampaignItem;
	
    private static String loadedCampaignName = null;
    private static ListPosition listPosition = new ListPosition();
    
    private static Campaign campaign;
    private static ArrayList<CampaignItem> campaignItems;
    private static String[] campaignItemNames;

    /**
     * This reads the campaign's items and builds their display names.
     */
    public static void readLevelList(String campaignName) {
        
        // This reloads the campaign's item list and its display names.
        campaign = CampaignLoader.getCampaign(campaignName);
        campaignItems = campaign.getItems();
        
        campaignItemNames = new String[campaignItems.size()];
        
        for(int i=0;i<campaignItems.size();i++) {
        	CampaignItem campaignItem = campaignItems.get(i);
        	
        	if(campaignItem.isCutscene == true) {
        		// show cutscene
        		campaignItemNames[i] = campaignItem.levelName + " - cutscene " + campaignItem.cutsceneName;
        	} else {
	            // parse each level in the list to determine its long name (this uses caching)
	            LevelParserElementLevel levelElement = LevelParser.parse(LevelFiles.getLevelFilename(campaignItem.levelName));
	            // If the level fails to parse, levelElement is null here and this line throws.
	            campaignItemNames[i] = campaignItem.levelName + " - " + levelElement.longName;
        	}
        }
        
        loadedCampaignName = campaignName;
        Logger.getRootLogger().debug("LevelSelector campaign set to " + campaignName);
    }

    public static ListResult process(String campaignName) {
        
        // The list is rebuilt only when the campaign name changes. The scroll and selection in
        // listPosition are kept across campaigns.
        if(loadedCampaignName == null || !loadedCampaignName.equals(campaignName)) {
        	readLevelList(campaignName);
        }
        
        // display list of levels from campaign
        ListResult result = List.process(new GuiId(campaignItems, 0), new Point(0.0f, 0.0f),
                800.0f, 600.0f, listPosition, campaignItemNames);
        
        // if user selected a level, return it to caller
        if(result.equals(ListResult.SELECT)) {
            // This is safe because List returns SELECT only when selected is within range.
            selectedCampaignItem = campaignItems.get(listPosition.selected);
        }
        
        return result;
    }
}
