/*
 * Campaign name constants, used as keys for CampaignLoader.getCampaign.
 */
package com.galverio.devastro;

public class CampaignNames {

	public static final String DEVASTRO = "devastro";
	public static final String DEVELOPER = "developer";

}
