/*
 * Static helpers over one shared MersenneTwisterFast generator, adding a random sign, random
 * element picks and floats within a range.
 */
package com.galverio.engine.common;

import java.util.List;

public class Random {
	private static MersenneTwisterFast random = new MersenneTwisterFast();
	
	public static int nextInt() {
		return random.nextInt();
	}
	
	public static float nextFloat() {
		return random.nextFloat();
	}
	
	public static float signum() {
		// Returns -1 or 1, each with equal chance.
		return random.nextBoolean() ? -1 : 1;
	}
	
	public static int nextInt(int n) {
		return random.nextInt(n);
	}
	
	public static boolean nextBoolean() {
		return random.nextBoolean();
	}
	
	public static <T> T element (List<T> collection) {
		// A null or empty input gives null instead of an index error.
		if (collection == null || collection.size() == 0) return null;
		return collection.get (nextInt (collection.size()));
	}
	
	public static <T> T element (T[] array) {
		if (array == null || array.length == 0) return null;
		return array[nextInt (array.length)];
	}
	
	public static <T> T from (T[] choices) {
		return element (choices);
	}
	
	public static float between (float min, float max) {
		// Example: min 2, max 6 and a draw of 0.5 give 2 + 0.5 × 4 = 4.
		return min + Random.nextFloat() * (max - min);
	}
}
