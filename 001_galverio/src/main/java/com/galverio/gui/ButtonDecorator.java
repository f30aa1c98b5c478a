/*
 * Button look contract: draw inside the content box, with the hot flag selecting the highlighted
 * look.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;

public interface ButtonDecorator extends WidgetDecorator {
	void render(Box content, boolean hot, float scale);
}
