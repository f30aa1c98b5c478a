package com.galverio.cformat;

import java.util.Locale;

/**
 * One C printf format string, such as "%08X" or "CarCrash_%d.wav", applied to a single value.
 * The format is turned once into the java.util.Formatter form: C length modifiers (h, l, L, ...)
 * are dropped and %i and %u become %d. Numbers are written as in the C locale.
 */
public class PrintfFormat {

	private String format;

	public PrintfFormat(String cFormat) {
		// Modifiers go first so "%lu" becomes "%u" and then "%d"; "%08lX" becomes "%08X".
		format = cFormat.replaceAll("(%[-#+ 0,(]*\\d*(?:\\.\\d+)?)(?:hh|h|ll|l|L|q|j|z|t)?([a-zA-Z%])", "$1$2")
				.replaceAll("(%[-#+ 0,(]*\\d*(?:\\.\\d+)?)[iu]", "$1d");
	}

	public String tostr(int x) {
		// Locale.ROOT writes "." as the decimal point; a value the conversion does not take, such
		// as a float for "%d", throws IllegalFormatConversionException.
		return String.format(Locale.ROOT, format, x);
	}

	public String tostr(long x) {
		return String.format(Locale.ROOT, format, x);
	}

	public String tostr(float x) {
		return String.format(Locale.ROOT, format, x);
	}

	public String tostr(double x) {
		return String.format(Locale.ROOT, format, x);
	}

	public String tostr(char x) {
		return String.format(Locale.ROOT, format, x);
	}

	public String tostr(String x) {
		return String.format(Locale.ROOT, format, x);
	}
}
