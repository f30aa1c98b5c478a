/*
 * Shows the sprite names as a list below a 40-pixel band and records the chosen name on SELECT.
 */
package com.galverio.devastro;

public class SpriteEditorSpriteSelector {
	
	private static ListPosition listPosition = new ListPosition();
	private static String[] spriteList;
	
	public static String selectedSpriteName;
	
	/**
	 * Re-reads the names from the loader, so sprites created since the last read appear.
	 */
	public static void reloadList() {
		spriteList = SpriteLoader.getInstance().getSpriteNames();
	}
	
	public static ListResult process() {
		if(spriteList == null) {
			reloadList();
		}
		ListResult result = List.process(new GuiId(spriteList, 0),  new Point(0,40), 800, 560, listPosition, spriteList);
		if(result.equals(ListResult.SELECT)) {
			selectedSpriteName = spriteList[listPosition.selected];
		}
		return result;
	}

}
