/*
 * Plain data record for one campaign entry, either a playable level or a cutscene, filled in by
 * the campaign XML element classes.
 */
package com.galverio.devastro;

public class CampaignItem {
	
	public String levelName;
	public boolean isOpening;
	/**
	 * When true, cutsceneName names the cutscene and the item is not a playable level.
	 */
	public boolean isCutscene;
	public String cutsceneName;
	public boolean isDemoOnly;
	public boolean isFullOnly;
	public boolean showObjectives;
	
	@Override
	public String toString()
	{
		return "CampaignItem levelName=" + levelName + " isOpening=" + isOpening + " isCutscene=" + isCutscene + " cutsceneName=" + cutsceneName + " isDemoOnly=" + isDemoOnly + " showObjectives=" + showObjectives;
	}

}
