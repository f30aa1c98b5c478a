/*
 * Static helpers that draw random ints, floats and list or array elements from one shared
 * MersenneTwisterFast instance, so all callers advance the same sequence.
 */
package com.galverio.devastro;

/*
 * Generates pseudo-random numbers. 
 * 
 */
public class Random  {
	private static MersenneTwisterFast random = new MersenneTwisterFast();
	
	public static int nextInt() {
		return random.nextInt();
	}	

	/**
	 * Gives null for a null or empty list, so a null result may also mean the picked element was
	 * null.
	 */
	public static <T> T element(java.util.List<T> collection) {
		T element = null;
		if(collection != null) {
			int size = collection.size();
			if(size != 0) {
				element = collection.get(nextInt(size));
			}
		}
		return element;
	}
	
	/**
	 * Same as the list version: null input or length zero yields null.
	 */
	public static <T> T element(T[] collection) {
		T element = null;
		if(collection != null) {
			int size = collection.length;
			if(size != 0) {
				element = collection[nextInt(size)];
			}
		}
		return element;
	}	
	
	public static float nextFloat() {
		return random.nextFloat();
	}
	
	public static int nextInt(int i) {
		return random.nextInt(i);
	}
}
