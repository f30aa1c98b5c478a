/*
 * Text list whose row text is the string item itself, with layout, cursor and drawing taken from
 * the base decorator.
 */
package com.galverio.gui;

import com.galverio.engine.common.Font;

public class ListDecoratorText extends ListDecoratorTextBase<String> {
	public ListDecoratorText(Font fontNormal, Font fontSelected) {
		super(fontNormal, fontSelected);
	}
	@Override
	protected String getRowText(ListContext<String> context, int i) {
		return context.items.get(i);
	}
}
