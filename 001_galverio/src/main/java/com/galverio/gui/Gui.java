package com.galverio.gui;

/**
 * Hot and active state of the GUI elements, shared by the whole package.
 */
public class Gui {
	private static GuiId hot;
	private static GuiId active;

	public static boolean isHot(GuiId id) {
		// Two nulls count as equal, so isHot(null) is true when nothing is hot.
		return GuiId.equals(id, Gui.hot);
	}

	public static boolean isActive(GuiId id) {
		// A null id reads as active when nothing is active.
		return (id == null && Gui.active == null) || GuiId.equals(id, Gui.active);
	}

	public static boolean anyActive() {
		return Gui.active != null;
	}

	/** Makes the element hot, unless some element is currently active. */
	public static boolean makeHot(GuiId id) {
		// Hot stays frozen while an element is active, so a press that moves off its element keeps
		// the hot state where it was.
		if (Gui.active == null) {
			Gui.hot = id;
			return true;
		}
		return false;
	}

	/** Makes the element active unless another one already is; a null id clears the active element. */
	public static boolean makeActive(GuiId id) {
		// A null id always succeeds, so releasing works even when another element is active.
		if (Gui.active == null || id == null) {
			Gui.active = id;
			return true;
		}
		return false;
	}

	/**
	 * Links the contexts in a ring for keyboard navigation: the last one's next is the first.
	 */
	public static void cycle(GuiContext[] contexts) {
		for (int i = 0; i < contexts.length; i++) {
			// The modulo wraps the ends. For 3 contexts, next goes 0→1→2→0 and the previous of 0
			// is 2. A single context links to itself, and an empty array does nothing.
			contexts[i].next = contexts[(i + 1) % contexts.length].id;
			contexts[i].previous = contexts[(i + contexts.length - 1) % contexts.length].id;
		}
	}

	public static void next(GuiContext context) {
		focus(context, context.next);
	}

	public static void previous(GuiContext context) {
		focus(context, context.previous);
	}

	/**
	 * Releases the context if it is active, so the hot state can move on.
	 */
	private static void focus(GuiContext context, GuiId id) {
		if (id != null) {
			// Released first because makeHot refuses while any element is active.
			if (isActive(context.id))
				makeActive(null);
			makeHot(id);
		}
	}
}
