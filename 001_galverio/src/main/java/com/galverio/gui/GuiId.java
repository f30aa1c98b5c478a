package com.galverio.gui;

public class GuiId {
	public Object owner;
	public int item;

	/**
	 * The id owns itself, so each no-argument id equals only itself.
	 */
	public GuiId() {
		// Ids compare by owner, so no other id equals this one unless it is given this id as its
		// owner.
		this.owner = this;
	}

	public GuiId(Object owner, int item) {
		this.owner = owner;
		this.item = item;
	}

	/** Nulls are equal here, which isHot and isActive rely on to mean "no element". */
	public static boolean equals(GuiId id1, GuiId id2) {
		if (id1 == null && id2 == null)
			return true;
		if (id1 == null || id2 == null)
			return false;
		// id1's owner must not be null, because its equals is called.
		return id1.owner.equals(id2.owner) && id1.item == id2.item;
	}
}
