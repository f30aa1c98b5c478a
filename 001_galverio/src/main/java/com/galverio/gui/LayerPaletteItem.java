/*
 * Holds one layer's number, name, and show and edit flags.
 */
package com.galverio.gui;

public class LayerPaletteItem {
	public int layer;
	public boolean show;
	public boolean edit;
	public String name;
}
