/*
 * Parser element for a cutscene entry: it marks its CampaignItem as a cutscene and fills it from
 * attributes, rejecting unknown ones.
 */
package com.galverio.devastro;

import XMLtp.IllegalAttrib;

public class CampaignLoaderElementCutscene extends CampaignLoaderElementItem {

	public CampaignLoaderElementCutscene(String elemName) {
		super(elemName);
		campaignItem.isCutscene = true;
		campaignItem.showObjectives = false; /* does not apply to cutscenes */
	}

	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		// Here level sets levelName while name sets cutsceneName, unlike a level element, where
		// name is the level name.
		if (attrib.equals("level"))
			campaignItem.levelName = value;
		else if (attrib.equals("isDemoOnly"))
			campaignItem.isDemoOnly = BooleanParser.valueOf(value);
		else if (attrib.equals("isFullOnly"))
			campaignItem.isFullOnly = BooleanParser.valueOf(value);
		else if (attrib.equals("name"))
			campaignItem.cutsceneName = value;
		else if (attrib.equals("isOpening"))
			campaignItem.isOpening = BooleanParser.valueOf(value);
		else
			throw new IllegalAttrib(attrib, value);
	}
}
