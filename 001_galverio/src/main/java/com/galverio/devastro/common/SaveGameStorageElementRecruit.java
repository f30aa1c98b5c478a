package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

/**
 * This elements describes recruit. It has these attributes:
 * <ul>
 * <li> name  : name of the recruit
 * <li> rank  : recruit's rank (c.f. {@link RecruitRank})
 * </ul>
 *
 */
public class SaveGameStorageElementRecruit extends ElementAdapter {

	public String name;
	/**
	 * Package-private, unlike name; null until a "rank" attribute is read.
	 */
	RecruitRank rank;

	public SaveGameStorageElementRecruit(String elemName) {
		super(elemName);
	}

	/**
	 * This element has two attributes: 'name' and 'rank'
	 */
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		// A rank string that matches no RecruitRank constant makes valueOf throw
		// IllegalArgumentException.
		if(attrib.equals("name"))
			name = value;
		else if(attrib.equals("rank"))
			rank = RecruitRank.valueOf(value);
		else
			throw new IllegalAttrib(attrib, value);
	}

}
