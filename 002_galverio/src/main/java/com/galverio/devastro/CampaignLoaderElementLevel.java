/*
 * Parser element for a level entry: it fills its CampaignItem's level name, objectives flag and
 * demo/full flags from attributes and rejects any other attribute.
 */
package com.galverio.devastro;

import XMLtp.IllegalAttrib;

public class CampaignLoaderElementLevel extends CampaignLoaderElementItem {

	public CampaignLoaderElementLevel(String elemName) {
		super(elemName);
		campaignItem.showObjectives = true; /* show by default */
	}

	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		// showObjectives overrides the true default set in the constructor, so it is shown unless
		// the attribute says otherwise.
		if (attrib.equals("name"))
			campaignItem.levelName = value;
		else if (attrib.equals("showObjectives"))
			campaignItem.showObjectives = BooleanParser.valueOf(value);
		else if (attrib.equals("isDemoOnly"))
			campaignItem.isDemoOnly = BooleanParser.valueOf(value);
		else if (attrib.equals("isFullOnly"))
			campaignItem.isFullOnly = BooleanParser.valueOf(value);
		else
			throw new IllegalAttrib(attrib, value);
	}
}
