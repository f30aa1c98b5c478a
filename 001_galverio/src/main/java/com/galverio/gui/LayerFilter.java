/*
 * Predicate deciding whether a given layer number is accepted.
 */
package com.galverio.gui;

public interface LayerFilter {
	boolean accept(int layer);
}
