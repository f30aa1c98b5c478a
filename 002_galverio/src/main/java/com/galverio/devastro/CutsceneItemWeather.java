/*
 * Weather item with a type and a particle count that defaults to -1.
 */
package com.galverio.devastro;

public class CutsceneItemWeather extends CutsceneItem {
	public CutsceneItemWeatherType type;
	public int numParticles = -1;
}
