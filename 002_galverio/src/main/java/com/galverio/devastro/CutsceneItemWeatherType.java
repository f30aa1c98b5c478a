/*
 * Weather kinds that a weather item can name.
 */
package com.galverio.devastro;

public enum CutsceneItemWeatherType {
	RAIN,
	SNOW
}
