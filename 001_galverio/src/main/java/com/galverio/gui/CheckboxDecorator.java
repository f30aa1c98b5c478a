/*
 * Checkbox look contract: draw the box for the current value, scale and enabled state.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;

public interface CheckboxDecorator extends WidgetDecorator {
	void render(Box content, boolean value, float scale, boolean enabled); 
}
