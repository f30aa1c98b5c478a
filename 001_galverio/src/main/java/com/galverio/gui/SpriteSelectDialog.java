/*
 * Select dialog listing every name from Sprites.list() in natural String order. reload clears and
 * refills the items, so calling it again picks up changes, and the base constructor calls it once.
 */
package com.galverio.gui;

import com.galverio.engine.common.Font;
import com.galverio.engine.common.Sprites;

import java.util.Collections;

public class SpriteSelectDialog extends StringSelectDialog {

	public SpriteSelectDialog(String id, String title, Font fontNormal, Font fontSelected) {
		super(id, title, fontNormal, fontSelected);
	}

	@Override
	public void reload() {
		listContext.items.clear();
		listContext.items.addAll(Sprites.list());
		Collections.sort(listContext.items);
	}
}
