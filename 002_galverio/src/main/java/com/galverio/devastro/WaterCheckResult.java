/*
 * Water classification returned by WaterCheck, where NONE means no match.
 */
package com.galverio.devastro;

public enum WaterCheckResult 
{
	NONE,
	DEEP,
	SHALLOW,
	RAFT
}
