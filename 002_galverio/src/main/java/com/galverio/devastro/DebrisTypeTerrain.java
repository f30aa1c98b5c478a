/*
 * Terrain debris: the numbers match DebrisTypeBuilding, but the piece rests on DEBRIS_SMALL and
 * its sprite depends on the terrain type.
 */
package com.galverio.devastro;

public class DebrisTypeTerrain extends DebrisType
{
  public DebrisTypeTerrain(TerrainType terrainType)
  {
    scaleBase = 0.8f + Random.nextFloat() / 5;
    scaleFactor = 0.35f + Random.nextFloat() / 2;
    speed = 500 + Random.nextFloat() * 50;
    lifetime = 0.7f + Random.nextFloat() / 2;
    height = 20;
    flyingTime = 1.2f;
    layer = Layer.DEBRIS_SMALL;

    // Only GRASS, SAND and SNOW set a sprite; any other TerrainType leaves spriteName at its
    // default of null.
    switch (terrainType)
    {
      case GRASS:
        spriteName = "terrain-debris-grass";
        break;

      case SAND:
        spriteName = "terrain-debris-sand";
        break;

      case SNOW:
        spriteName = "terrain-debris-snow";
        break;
    }
  }
}
