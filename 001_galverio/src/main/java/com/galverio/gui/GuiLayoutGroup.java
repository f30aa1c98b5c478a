/*
 * Serialisable map from element name to box for one screen, read and written with a gui root
 * element by the Simple XML persister.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

@Root(name="gui")
public class GuiLayoutGroup {
    @ElementMap
    public Map<String, Box> boxes = new HashMap<String, Box>();
}
