package com.galverio.gui;

import java.util.ArrayList;

public class ListContext<T> extends GuiContext {
	/**
	 * selected and offset index into items, so they must stay in range when items shrinks.
	 */
	public ArrayList<T> items = new ArrayList<T>();
	/**
	 * Index of the item under the pointer, -1 for none.
	 */
	public int selected = -1;
	/**
	 * Index of the first item shown.
	 */
	public int offset;
}
