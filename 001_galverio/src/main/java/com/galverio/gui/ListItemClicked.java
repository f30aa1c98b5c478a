/*
 * Callback handed a single list item of type T.
 */
package com.galverio.gui;

public interface ListItemClicked<T> {
	void process(T item);
}
