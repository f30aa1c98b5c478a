/*
 * Orders objects, which must be Strings, without regard to case by comparing their lower-case
 * forms; any other type fails the cast.
 */
package com.galverio.devastro;

import java.util.Comparator;

class CompareStringsAlphabetical implements Comparator<Object> {
	@Override
	public int compare(Object _a, Object _b) {
		String a = ((String) _a).toLowerCase();
		String b = ((String) _b).toLowerCase();
		return a.compareTo(b);
	}
}
