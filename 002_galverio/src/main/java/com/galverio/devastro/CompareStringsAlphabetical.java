package com.galverio.devastro;

import sun.misc.Compare;

/**
 * Case-insensitive ordering. Both arguments must be Strings, otherwise the cast throws.
 */
class CompareStringsAlphabetical implements Compare {
	@Override
	public int doCompare(Object _a, Object _b) {
		String a = ((String) _a).toLowerCase();
		String b = ((String) _b).toLowerCase();
		return a.compareTo(b);
	}
}
