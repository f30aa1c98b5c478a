/*
 * Holds the begin and end marks of one directed river segment, which River builds and uses for its
 * flow.
 */
package com.galverio.devastro;

public class RiverSegment {
    public RiverMark begin;
    public RiverMark end;
    
    public RiverSegment(RiverMark begin, RiverMark end) {
        this.begin = begin;
        this.end = end;
    }
}
