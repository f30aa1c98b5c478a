/*
 * Plain mutable holder of per-rank tuning values; the fields ending in Ai form a second
 * machine-gun set beside the first, and aiThinkChance is the only integer.
 */
package com.galverio.devastro;

public class RecruitRankSkills
{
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

    public int aiThinkChance;

    public float energyReplenishValue;
}
