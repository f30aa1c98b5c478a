/*
 * PrintWriter counterpart of PrintfStream with the same twelve overloads. Each one turns a single
 * value into text via PrintfFormat.tostr and passes it to print.
 */
package com.galverio.cformat;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;

public class PrintfWriter extends PrintWriter {

	public PrintfWriter(OutputStream out) {
		super(out);
	}

	public PrintfWriter(OutputStream out, boolean autoFlush) {
		super(out, autoFlush);
	}

	public PrintfWriter(Writer out) {
		super(out);
	}

	public PrintfWriter(Writer out, boolean autoFlush) {
		super(out, autoFlush);
	}

	/**
	 * Add printf method.
	 */
	public void printf(String fs, double x) {
		// A call with one primitive or String argument binds to these fixed-arity overloads before
		// the inherited varargs printf. Because they write with print rather than printf,
		// PrintWriter's autoFlush does not flush their output.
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

	/**
	 * Uses the caller's format instance, so one instance can serve many calls.
	 */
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
