/*
 * Weather kinds for weather items; XML stores each one by its constant name.
 */
package com.galverio.devastro.common;

public enum CutsceneItemWeatherType {
	RAIN,
	SNOW
}
