/*
 * Pairs the items a preloader works through with a name that progress callbacks report.
 */
package com.galverio.devastro;

public class PreloadContext {
	
	public String [] items;
	public String name;
	
	
	public PreloadContext(String [] items, String name) {
		this.items = items;
		this.name = name;
	}
	
}
