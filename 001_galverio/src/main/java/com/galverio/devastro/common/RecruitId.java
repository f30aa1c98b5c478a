/*
 * Static counter handing out ids; the first call returns 1.
 */
package com.galverio.devastro.common;

public class RecruitId
{
	private static int id = 0;
	
	public static int next()
	{
		return ++id;
	}
}
