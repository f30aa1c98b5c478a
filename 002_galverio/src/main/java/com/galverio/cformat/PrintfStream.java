/*
 * PrintStream that adds printf overloads for one double, float, long, int, String or char value.
 * Each overload formats that value through PrintfFormat's tostr and writes the text with print,
 * adding no line break.
 */
package com.galverio.cformat;

import java.io.OutputStream;
import java.io.PrintStream;

public class PrintfStream extends PrintStream {

	public PrintfStream(OutputStream out) {
		super(out);
	}

	public PrintfStream(OutputStream out, boolean autoFlush) {
		super(out, autoFlush);
	}

	/**
	 * Add printf method.
	 */
	public void printf(String fs, double x) {
		// A new PrintfFormat is built from fs on every call, whereas the overloads taking a
		// PrintfFormat reuse the caller's instance.
		print(new PrintfFormat(fs).tostr(x));
	}

	public void printf(String fs, float x) {
		print(new PrintfFormat(fs).tostr(x));
	}

	public void printf(String fs, long x) {
		print(new PrintfFormat(fs).tostr(x));
	}

	public void printf(String fs, int x) {
		print(new PrintfFormat(fs).tostr(x));
	}

	public void printf(String fs, String x) {
		print(new PrintfFormat(fs).tostr(x));
	}

	public void printf(String fs, char x) {
		print(new PrintfFormat(fs).tostr(x));
	}

	public void printf(PrintfFormat fmt, double x) {
		print(fmt.tostr(x));
	}

	public void printf(PrintfFormat fmt, float x) {
		print(fmt.tostr(x));
	}

	public void printf(PrintfFormat fmt, long x) {
		print(fmt.tostr(x));
	}

	public void printf(PrintfFormat fmt, int x) {
		print(fmt.tostr(x));
	}

	public void printf(PrintfFormat fmt, String x) {
		print(fmt.tostr(x));
	}

	public void printf(PrintfFormat fmt, char x) {
		print(fmt.tostr(x));
	}

}
