/*
 * Shows an editable two-column list of named properties and writes validated edits back into the
 * map it was given. activate must be called before process: it stores the map, sorts its keys and
 * fills one InputBoxText per editable property, in sorted key order, with that property's current
 * value. Each process call first checks for a quit input, then draws the caption box, draws the
 * editable key names in one column and their input boxes in a second column placed after the
 * widest name. The input box list is reused across activations, growing but never shrinking, and
 * the i-th box holds the i-th editable key in sorted order.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class EditorPropertyList {
	private static float MARGIN_LEFT=20.0f;
	private static float MARGIN_RIGHT=136.0f;		//width of radar + padding
	private static float MARGIN_TOP=20.0f;
	private static float COLUMN_SPACING=15.0f;
	
	private static Font font;
	
	private HashMap<String,PropertyValue> properties;
	private ArrayList<String> propertyNamesSorted;
	private ArrayList<InputBoxText> inputBoxValues=new ArrayList<InputBoxText>();
	private ComicsBox box;
	
	static {
		font=FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
	}
	
	public EditorPropertyList() {
		box=new ComicsBoxCaption();
	}
	
	public void activate(HashMap<String,PropertyValue> newProperties) {
		properties=newProperties;
		propertyNamesSorted=new ArrayList<String>();
		propertyNamesSorted.addAll(properties.keySet());
		Collections.sort(propertyNamesSorted);
		
		createInputBoxValues();
	}
	
	private void createInputBoxValues() {
		int index=0;
		InputBoxText text=null;
		for(String key:propertyNamesSorted) {
			// Non-editable properties get no box and do not advance index, which keeps the boxes
			// in step with the filtered order that process walks.
			if(properties.get(key).editable()) {
				// A box is created only when there are more editable properties than boxes left
				// from earlier activations; surplus boxes stay in the list unused.
				if(inputBoxValues.size()<=index) inputBoxValues.add(new InputBoxText());
				
				text=inputBoxValues.get(index);
				text.value=new String(properties.get(key).toString());
				index++;
			}
		}
	}
	
	public boolean process() {		
		float maxKeyNameWidth=0.0f;

		// Enter, escape or the right mouse button ends editing, and the early return means nothing
		// is drawn in that frame.
		if(Gui.isActive(null)) {
			for(InputEvent inputEvent:Gui.getInputDevice().getEventQueue()) {
				switch(inputEvent.type) {
				case KEY_PRESS:
					switch(inputEvent.key) {
					case 28:	//enter
					case 1:		//escape
						return true;	//done
					}
					break;
				case MOUSE_PRESS:
					if(inputEvent.button==1) return true;	//right mouse button
					break;
				}
			}
		}
		
		float lineHeight=font.getMaxGlyphHeight();
		// Width left between the margins, e.g. an 800-pixel screen gives 800-(20+136)=644.
		float contentWidth=Renderer.getScreenWidth()-(MARGIN_LEFT+MARGIN_RIGHT);
		float contentHeight=properties.size()*lineHeight;
		
		box.setContentWidth(contentWidth);
		box.setContentHeight(contentHeight);
		
		//1st pass: property names
		Point contentPosition=box.render(new Point(MARGIN_LEFT,MARGIN_TOP));		
		// Copied because the first pass moves contentPosition down row by row; the value column
		// must start again from the top row.
		Point contentPositionOriginal=new Point(contentPosition);
		for(String key:propertyNamesSorted) {
			if(properties.get(key).editable()) {
				font.drawText(key,contentPosition.x,contentPosition.y,Layer.CAPTION_TEXT);
				maxKeyNameWidth=Math.max(maxKeyNameWidth,font.getStringWidth(key));
				contentPosition.y+=lineHeight;
			}
		}
		
		contentPosition=contentPositionOriginal;
		// Input boxes fill the rest of each row, e.g. contentWidth 644 and a widest name of 80
		// give 644-15-80=549.
		float inputBoxWidth=contentWidth-COLUMN_SPACING-maxKeyNameWidth;
		InputBoxText text;
		PropertyValue propertyValue;
		int index=0;
		
		Point position;
		for(String key:propertyNamesSorted) {
			if(properties.get(key).editable()) {
				// Every box starts after the widest name plus spacing, so all boxes line up in one
				// column.
				position=new Point(contentPosition.x+maxKeyNameWidth+COLUMN_SPACING,contentPosition.y);
				text=inputBoxValues.get(index);
				// The key forms the GuiId of each row; when InputBox.process reports true, the
				// typed text goes to the property's validator, and valid text is stored while
				// invalid text is replaced by the stored value with a short notice.
				if(InputBox.process(new GuiId(key,0),text,KeyFilterPrintable.getInstance(),position,new InputBoxFaceNormal(GuiFont.SMALL_BLACK,inputBoxWidth))) {
					propertyValue=properties.get(key);
					if(propertyValue.getValidator().isValid(text.value)) {
						Logger.getRootLogger().debug("Validated by "+propertyValue.getValidator().getClass().getName());
						propertyValue.set(text.value);
					} else {
						text.value=propertyValue.toString();
						Notification.notify("Invalid value for property "+key,NotificationDelay.SHORT);
					}
				}
				
				maxKeyNameWidth=Math.max(maxKeyNameWidth,font.getStringWidth(key));
				contentPosition.y+=lineHeight;
				index++;
			}
		}
		
		return false;	//not quitting	
	}	
}
