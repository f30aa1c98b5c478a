/*
 * Pairs two river marks; River builds one per consecutive linked pair.
 */
package com.galverio.devastro.common;

/**
 * River segment
 */
public class RiverSegment {
	public RiverSegment(RiverMark begin, RiverMark end) {
		this.begin = begin;
		this.end = end;
	}
	public RiverMark begin;
	public RiverMark end;
}
