/*
 * Draws each layer palette row with its name pushed 30 pixels right, leaving room for E and S
 * markers that show the item's edit and show flags. While a row is selected, the keys with codes
 * 18 and 31 toggle those flags.
 */
package com.galverio.gui;

import com.galverio.engine.common.Font;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.LayerUi;

public class ListDecoratorLayerPaletteItem extends ListDecoratorTextBase<LayerPaletteItem> {

	public ListDecoratorLayerPaletteItem(Font fontNormal, Font fontSelected) {
		super(fontNormal, fontSelected);
	}

	@Override
	protected void processRow(ListContext<LayerPaletteItem> context, float x, float y, int i, Font font, boolean selected) {
		super.processRow(context, x + 30, y, i, font, selected);
		LayerPaletteItem item = context.items.get(i);
		// 18 = E key, 31 = S key
		if (selected && Input.keyboard.pressed(18))
			item.edit = !item.edit;
		if (selected && Input.keyboard.pressed(31))
			item.show = !item.show;

		if (item.edit)
			font.draw("E", x, y, LayerUi.UI_LIST_ITEM, 1, 1, 0);
		if (item.show)
			font.draw("S", x + 15, y, LayerUi.UI_LIST_ITEM, 1, 1, 0);
	}

	@Override
	protected String getRowText(ListContext<LayerPaletteItem> context, int i) {
		return context.items.get(i).name;
	}

}
