package com.galverio.devastro;

/**
 * Literal (not regular expression) string replacement.
 */
public class StringUtil
{
	/* Replaces every occurrence of find. */
	public static String replace(String s, String find, String replacement)
	{
		// An empty find inserts the replacement before every character and at the end.
		return s.replace(find, replacement);
	}

	/* Replaces the first occurrence of find only. */
	public static String replaceOnce(String s, String find, String replacement)
	{
		// An empty find matches at index 0, so the replacement is prepended.
		int index = s.indexOf(find);
		if (index == -1)
		{
			return s;
		}
		return s.substring(0, index) + replacement + s.substring(index + find.length());
	}
}
