/*
 * Shows a list of shader names filling 800 by 600, fetched once on first use, and on SELECT stores
 * the chosen name in selectedShaderName before returning the result.
 */
package com.galverio.devastro;

public class SpriteEditorShaderSelector {
	
	private static ListPosition listPosition = new ListPosition();
	private static String[] shaderList;
	
	public static String selectedShaderName;
	
	public static ListResult process() {
		if(shaderList == null) {
			shaderList = ShaderLoader.getInstance().getShaderNames();
		}
		ListResult result = List.process(
				new GuiId(shaderList, 0), new Point(0, 0), 800, 600, listPosition, shaderList);
		if(result.equals(ListResult.SELECT)) {
			selectedShaderName = shaderList[listPosition.selected];
		}
		return result;
	}
}
