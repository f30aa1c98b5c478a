/*
 * One font texture page: its id and image file name.
 */
package com.galverio.engine.common;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "page")
public class SpriteFontPage {
	@Attribute
	public int id;
	@Attribute
	public String file;
}
