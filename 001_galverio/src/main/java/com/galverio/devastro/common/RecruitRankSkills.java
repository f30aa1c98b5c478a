/*
 * Holds per-rank float tuning values, filled attribute by attribute by the rank XML loader; the
 * Ai-suffixed fields come from separate attributes.
 */
package com.galverio.devastro.common;

/**
 * Defines skills applicable to recruit on specific rank.
 */
public class RecruitRankSkills {
	public float machineGunRange;
	public float machineGunFiringRate;
	public float machineGunDamage;
	public float machineGunInaccuracy;
	public float machineGunRangeAi;
	public float machineGunFiringRateAi;
	public float machineGunDamageAi;
	public float machineGunInaccuracyAi;
	public float grenadeInaccuracy;
	public float speed;
	public float speedControlled;
	public float aiThinkInterval;
	public float energyReplenishValue;
}
