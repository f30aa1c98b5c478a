/*
 * Turns one rank element of the ranks XML into data: each attribute is routed by name either to
 * the id or to a float field of its own RecruitRankSkills, and RecruitRank.load then passes the id
 * to valueOf to attach those skills to the matching enum constant.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

/**
 * Class for recruit rank definition XML parser.
 */
public class RecruitRankLoaderElementRank extends ElementAdapter {
	public RecruitRank recruitRank; // not used
	public String id;
	/**
	 * Each element creates its own skills object, which load assigns to the rank directly; any
	 * attribute the XML leaves out stays at the float default 0.
	 */
	public RecruitRankSkills skills = new RecruitRankSkills();

	public RecruitRankLoaderElementRank(String elemName) {
		super(elemName);
	}

	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if (attrib.equals("id")) {
			// The id must spell a RecruitRank constant exactly, such as "SERGEANT", because
			// valueOf is case-sensitive and throws IllegalArgumentException otherwise.
			id = value;
		} else if (attrib.equals("machineGunRange")) {
			// A non-numeric value makes Float.valueOf throw NumberFormatException, a subclass of
			// IllegalArgumentException, so RecruitRank.load catches and logs it.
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
		} else if (attrib.equals("aiThinkInterval")) {
			skills.aiThinkInterval = Float.valueOf(value);
		} else if (attrib.equals("energyReplenishValue")) {
			skills.energyReplenishValue = Float.valueOf(value);
		} else {
			// unknown attribute, break the parser
			throw new IllegalAttrib(attrib, value);
		}
	}
}
