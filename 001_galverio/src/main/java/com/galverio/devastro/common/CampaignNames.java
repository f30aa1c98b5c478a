/*
 * String constants holding two campaign names, shared so spellings match.
 */
package com.galverio.devastro.common;

public class CampaignNames {
	public static final String DEVASTRO = "devastro";
	public static final String DEVELOPER = "developer";
}
