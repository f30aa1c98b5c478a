/*
 * Smoke kinds; Smoke maps WHITE to the teleport smoke sprite and any other value to the vehicle
 * blob sprite.
 */
package com.galverio.devastro.common;

public enum SmokeType {
	BLACK,
	WHITE
}
