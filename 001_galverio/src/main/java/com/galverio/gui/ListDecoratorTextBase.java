/*
 * Base decorator for single-column text lists. Each row is one normal-font line tall, and rows are
 * drawn downward from the scroll offset as far as the box height allows. The selected row gets a
 * tinted bar behind it and the selected font. Subclasses supply text through getRowText and may
 * override processRow to add to each row.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Color;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.LayerUi;
import com.galverio.engine.common.SpriteBase;

public abstract class ListDecoratorTextBase<T> implements ListDecorator<T> {
	protected abstract String getRowText(ListContext<T> context, int i);

	private static Color cursorColor = new Color(0.473f, 0.625f, 0.223f, 1.0f);

	private Font fontNormal;
	private Font fontSelected;
	
	public ListDecoratorTextBase(Font fontNormal,  Font fontSelected) {
		this.fontNormal = fontNormal;
		this.fontSelected = fontSelected;
	}
	
	@Override
	public float width() {
		// Returning -1 makes List use a single column.
		return -1;
	}
	
	@Override
	public float height() {
		return fontNormal.height(1);
	}
	
	@Override
	public void process(ListContext<T> context, DragFinished dragFinished) {
		Box b = context.box();
		float x = b.x;
		float y = b.y;
		
		// Draws the smaller of the items left after the offset and the whole lines that fit, e.g.
		// 5 items left with room for 3 draws 3.
		int lines = Math.min(context.items.size() - context.offset, (int)(b.height / fontNormal.height(1)));
		for (int i = context.offset; i < context.offset + lines; ++i) {
			boolean selected = i == context.selected && Gui.isHot(context.id);
			if (selected) {
				renderCursor(context, x, y);
			}
			Font font = selected? fontSelected: fontNormal;
			processRow(context, x, y, i, font, selected);
			y += fontNormal.height(1);
		}
	}

	protected void processRow(ListContext<T> context, float x, float y, int i, Font font, boolean selected) {
		font.draw(getRowText(context, i), x, y, LayerUi.UI_LIST_ITEM, 1f, 1, 0);
	}
	
	/**
	 * Stretches the white16 sprite by width/16 and line height/16 so it covers the whole row,
	 * tinted with cursorColor.
	 */
	private void renderCursor(ListContext<T> context, float x, float y) {
		SpriteBase sprite = GuiSetup.spriteFactory.create("white16");
		sprite.layer = LayerUi.UI_LIST_CURSOR;
		sprite.position.x = x;
		sprite.position.y = y;
		sprite.scaleHorizontal = context.box().width / 16;
		sprite.scaleVertical = fontNormal.height(1) / 16;
		sprite.color = cursorColor;
		sprite.render();
	}
	
	@Override
	public int select(ListContext<T> context, float x, float y) {
		return (int)((y - context.box().y) / height()) + context.offset;
	}
}
