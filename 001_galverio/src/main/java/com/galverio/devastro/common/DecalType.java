/*
 * Lists the kinds of decal, each pairing a drawing Layer, a lifetime on the game timer and the
 * name of a Variant. Decal copies the lifetime into its duration, where 0.0 keeps the decal
 * indefinitely. It uses variantName both to fetch the Variant and, when built from level
 * properties, to find the matching constant by string comparison in declaration order.
 */
package com.galverio.devastro.common;

public enum DecalType {
    BLOOD_RED_1(Layer.BLOOD, 0.0f, "BloodRed1"),
    BLOOD_RED_2(Layer.BLOOD, 0.0f, "BloodRed2"),
    BLOOD_RED_3(Layer.BLOOD, 0.0f, "BloodRed3"),
    BLOOD_RED_4(Layer.BLOOD, 0.0f, "BloodRed4"),
    FLAGPOLE_SHADOW(Layer.FLAGPOLE_SHADOW, 0.0f, "FlagpoleShadow"),
    CARPET(Layer.CARPET, 0.0f, "Carpet"),
    MUD_HOLE_1(Layer.MUD_HOLE, 0.0f, "MudHole1"),
    MUD_HOLE_2(Layer.MUD_HOLE, 0.0f, "MudHole2"),
    MUD_HOLE_3(Layer.MUD_HOLE, 0.0f, "MudHole3"),
    MUD_HOLE_4(Layer.MUD_HOLE, 0.0f, "MudHole4"),
    MUD_HOLE_5(Layer.MUD_HOLE, 0.0f, "MudHole5"),
    MUD_HOLE_6(Layer.MUD_HOLE, 0.0f, "MudHole6"),
    ROAD_LINE_1(Layer.CARPET, 0.0f, "RoadLine1"),
    ROAD_LINE_2(Layer.CARPET, 0.0f, "RoadLine2"),
    ROAD_LINE_3(Layer.CARPET, 0.0f, "RoadLine3"),
    ROAD_LINE_4(Layer.CARPET, 0.0f, "RoadLine4"),
    ROAD_LINE_5(Layer.CARPET, 0.0f, "RoadLine5"),
    ROAD_LINE_6(Layer.CARPET, 0.0f, "RoadLine6"),
    ROAD_LINE_7(Layer.CARPET, 0.0f, "RoadLine7"),
    ROAD_LINE_8(Layer.CARPET, 0.0f, "RoadLine8"),
    AIRFIELD_LINE(Layer.CARPET, 0.0f, "AirfieldLine"),
    BLOB_ROBOT(Layer.BLOB, 0.0f, "BlobRobot"),
    BLOB_SHEEP(Layer.BLOB, 0.0f, "BlobSheep"),
    BLOB_RECRUIT(Layer.BLOB, 0.0f, "BlobRecruit"),
    BLOB_ALIEN(Layer.BLOB, 0.0f, "BlobAlien"),
    BLOB_BRAIN(Layer.BLOB, 0.0f, "BlobBrain"),
    BLOB_VEHICLE(Layer.BLOB, 0.0f, "BlobVehicle"),
    BLOB_TANK(Layer.BLOB, 0.0f, "BlobTank"),
    BLOB_GRENADE(Layer.BLOB, 0.0f, "BlobGrenade"),
    BLOB_ROCKET(Layer.BLOB, 0.0f, "BlobRocket"),
    BLOB_TOMBSTONE(Layer.BLOB, 0.0f, "BlobTombstone"),
    /**
     * The saucer and plane blobs draw on the flyby shadow layer rather than the blob layer shared
     * by the other blobs.
     */
    BLOB_SAUCER(Layer.FLYBY_SHADOW, 0.0f, "BlobSaucer"),
    BLOB_PLANE(Layer.FLYBY_SHADOW, 0.0f, "BlobPlane"),
    BLOB_LASER(Layer.BLOB, 0.0f, "BlobLaser"),
    BLOB_DEBRIS(Layer.BLOB, 0.0f, "BlobDebris"),
    WATER_SPLASH_RECRUIT_WADE(Layer.BLOB, 0.0f, "WaterSplashRecruitWade"),
    WATER_SPLASH_RECRUIT_SWIM(Layer.BLOB, 0.0f, "WaterSplashRecruitSwim"),
    /**
     * Only these three smudges expire: the first two after 600 and the third after 300. Each has a
     * permanent twin below with zero lifetime that uses a separate variant.
     */
    EXPLOSION_SMUDGE_1(Layer.EXPLOSION_SMUDGE, 600.0f, "ExplosionSmudge1"),
    EXPLOSION_SMUDGE_2(Layer.EXPLOSION_SMUDGE, 600.0f, "ExplosionSmudge2"),
    EXPLOSION_SMUDGE_3(Layer.EXPLOSION_SMUDGE, 300.0f, "ExplosionSmudge3"),
    EXPLOSION_SMUDGE_1_PERMANENT(Layer.EXPLOSION_SMUDGE, 0.0f, "ExplosionSmudge1Permanent"),
    EXPLOSION_SMUDGE_2_PERMANENT(Layer.EXPLOSION_SMUDGE, 0.0f, "ExplosionSmudge2Permanent"),
    EXPLOSION_SMUDGE_3_PERMANENT(Layer.EXPLOSION_SMUDGE, 0.0f, "ExplosionSmudge3Permanent");

    public Layer layer;
    public float lifetime;
    /**
     * Decal's property constructor matches this string exactly and takes the first constant that
     * equals it, so a name shared by two constants would always resolve to the earlier one.
     */
    public String variantName;

    private DecalType(Layer layer, float lifetime, String variantName) {
        this.layer = layer;
        this.lifetime = lifetime;
        this.variantName = variantName;
    }
}
