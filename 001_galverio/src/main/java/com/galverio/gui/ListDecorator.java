package com.galverio.gui;

public interface ListDecorator<T> {
	/**
	 * Width of one item, or -1 for a single column.
	 */
	float width();
	float height();
	/**
	 * dragFinished gets the id and drop point when a drag in the list ends.
	 */
	void process(ListContext<T> context, DragFinished dragFinished);
	/**
	 * Index of the item at the given point.
	 */
	int select(ListContext<T> context, float x, float y);
}
