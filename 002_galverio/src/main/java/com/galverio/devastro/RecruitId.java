package com.galverio.devastro;

/**
 * Generates unique recruit id's
 *
 */
public class RecruitId {
	/**
	 * Ids start at 1 and are not thread-safe.
	 */
	private static int id = 0;

	public static int next() {
		return ++id;
	}
}
