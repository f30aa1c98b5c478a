/*
 * Parser node for a recruit tag, holding its name and rank attributes.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class SaveGameStorageElementRecruit extends ElementAdapter {
	public String name;
	RecruitRank rank;

	public SaveGameStorageElementRecruit(String elemName) {
		super(elemName);
	}

	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if(attrib.equals("name")){
			name = value;
		}else if(attrib.equals("rank")) {
			// valueOf needs the exact constant name and throws IllegalArgumentException otherwise;
			// without the attribute, rank stays null.
			rank = RecruitRank.valueOf(value);
		}else{
			throw new IllegalAttrib(attrib, value);
		}
	}
}
