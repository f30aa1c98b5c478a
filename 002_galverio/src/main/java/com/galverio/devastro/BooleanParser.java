package com.galverio.devastro;

/**
 * Booleans in data and preference files: written as "1" or "0", which PropertyValue.toBoolean
 * reads back; "true" is accepted as well.
 */
public class BooleanParser
{
	/* True for "1" and "true" (any case), false for anything else. */
	public static boolean valueOf(String value)
	{
		// null and " 1" give false.
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}

	public static String toString(boolean value)
	{
		return value ? "1" : "0";
	}
}
