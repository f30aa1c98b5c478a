/*
 * Parser element for one rank tag. Each attribute is routed into a field or into a fresh
 * RecruitRankSkills, which the loader later attaches to a RecruitRank.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class RecruitRankLoaderElementRank extends ElementAdapter {
	public RecruitRank recruitRank;
	public String id;
	public String name;
	public String abbreviation;
	/**
	 * Attributes missing from the XML leave the matching skills fields as RecruitRankSkills
	 * initialises them.
	 */
	public RecruitRankSkills skills = new RecruitRankSkills();

	public RecruitRankLoaderElementRank(String elemName) {
		super(elemName);
	}

	/**
	 * Called once per attribute of the tag, with case-sensitive names. Numeric text that fails to
	 * parse throws NumberFormatException rather than IllegalAttrib.
	 */
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if (attrib.equals("id")) {
			id = value;
		} else if (attrib.equals("name")) {
			name = value;
		} else if (attrib.equals("abbreviation")) {
			abbreviation = value;
		} else if (attrib.equals("machineGunRange")) {
			skills.machineGunRange = Float.valueOf(value);
		} else if (attrib.equals("machineGunFiringRate")) {
			skills.machineGunFiringRate = Float.valueOf(value);
		} else if (attrib.equals("machineGunDamage")) {
			skills.machineGunDamage = Float.valueOf(value);
		} else if (attrib.equals("machineGunInaccuracy")) {
			skills.machineGunInaccuracy = Float.valueOf(value);
		} else if (attrib.equals("machineGunRangeAi")) {
			skills.machineGunRangeAi = Float.valueOf(value);
		} else if (attrib.equals("machineGunFiringRateAi")) {
			skills.machineGunFiringRateAi = Float.valueOf(value);
		} else if (attrib.equals("machineGunDamageAi")) {
			skills.machineGunDamageAi = Float.valueOf(value);
		} else if (attrib.equals("machineGunInaccuracyAi")) {
			skills.machineGunInaccuracyAi = Float.valueOf(value);
		} else if (attrib.equals("grenadeInaccuracy")) {
			skills.grenadeInaccuracy = Float.valueOf(value);
		} else if (attrib.equals("speed")) {
			skills.speed = Float.valueOf(value);
		} else if (attrib.equals("speedControlled")) {
			skills.speedControlled = Float.valueOf(value);
		} else if (attrib.equals("aiThinkChance")) {
			// Parsed as an integer, so text such as 2.5 is rejected.
			skills.aiThinkChance = Integer.valueOf(value);
		} else if (attrib.equals("energyReplenishValue")) {
			skills.energyReplenishValue = Float.valueOf(value);
		} else {
			// Any unrecognised attribute name rejects the element.
			throw new IllegalAttrib(attrib, value);
		}
	}
}
