/*
 * Lists each kind of decal with the layer it is drawn on, its lifetime on the game timer, and the
 * Variant name that Decal resolves through VariantLoader. Decal.think treats a lifetime of 0 as
 * permanent, so only the two timed explosion smudges expire. The map-based Decal constructor finds
 * a type by variantName and takes the first match.
 */
package com.galverio.devastro;

public enum DecalType
{
  BLOOD_RED_1(Layer.BLOOD, 0, "BloodRed1"),
  BLOOD_RED_2(Layer.BLOOD, 0, "BloodRed2"),
  BLOOD_RED_3(Layer.BLOOD, 0, "BloodRed3"),
  BLOOD_RED_4(Layer.BLOOD, 0, "BloodRed4"),
  FLAGPOLE_SHADOW(Layer.FLAGPOLE_SHADOW, 0, "FlagpoleShadow"),
  CARPET(Layer.CARPET, 0, "Carpet"),
  ROAD_LINE_1(Layer.CARPET, 0, "RoadLine1"),
  ROAD_LINE_2(Layer.CARPET, 0, "RoadLine2"),
  ROAD_LINE_3(Layer.CARPET, 0, "RoadLine3"),
  ROAD_LINE_4(Layer.CARPET, 0, "RoadLine4"),
  AIRFIELD_LINE(Layer.CARPET, 0, "AirfieldLine"),
  BLOB_ROBOT(Layer.BLOB, 0, "BlobRobot"),
  BLOB_SHEEP(Layer.BLOB, 0, "BlobSheep"),
  BLOB_RECRUIT(Layer.BLOB, 0, "BlobRecruit"),
  BLOB_ALIEN(Layer.BLOB, 0, "BlobAlien"),
  BLOB_VEHICLE(Layer.BLOB, 0, "BlobVehicle"),
  BLOB_GRENADE(Layer.BLOB, 0, "BlobGrenade"),
  BLOB_TOMBSTONE(Layer.BLOB, 0, "BlobTombstone"),
  /**
   * Saucer and plane shadows are drawn on FLYBY_SHADOW instead of BLOB.
   */
  BLOB_SAUCER(Layer.FLYBY_SHADOW, 0, "BlobSaucer"),
  BLOB_PLANE(Layer.FLYBY_SHADOW, 0, "BlobPlane"),
  BLOB_LASER(Layer.BLOB, 0, "BlobLaser"),
  BLOB_DEBRIS(Layer.BLOB, 0, "BlobDebris"),
  /**
   * Removed after 600 on the game timer; the PERMANENT entries below share this layer but have
   * lifetime 0.
   */
  EXPLOSION_SMUDGE_1(Layer.EXPLOSION_SMUDGE, 600.0f, "ExplosionSmudge1"),
  EXPLOSION_SMUDGE_2(Layer.EXPLOSION_SMUDGE, 600.0f, "ExplosionSmudge2"),
  EXPLOSION_SMUDGE_1_PERMANENT(Layer.EXPLOSION_SMUDGE, 0, "ExplosionSmudge1Permanent"),
  EXPLOSION_SMUDGE_2_PERMANENT(Layer.EXPLOSION_SMUDGE, 0, "ExplosionSmudge2Permanent");

  public Layer layer;
  public float lifetime;
  public String variantName;

  DecalType(Layer layer, float lifetime, String variantName)
  {
    this.layer = layer;
    this.lifetime = lifetime;
    this.variantName = variantName;
  }
}
