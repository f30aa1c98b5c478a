package com.galverio.devastro.common;

import com.galverio.engine.common.Anykey;

public class RegistrationState implements StateCallback<AppState> {
	/** True once the state was loaded. */
	private boolean loaded = false;

	/** Marks the state as loaded. */
	private void load() {
		// mark all loaded
		loaded = true;
	}

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		// Any key or click moves on right away; no other input is read.
		if (Anykey.any() || Anykey.click()) {
			// any key or click detected, change state
			stateSwitcher.next();
		}
	}

	@Override
	public void enter(AppState previous) {
		// load only sets the flag, so re-entering this state does no extra work.
		if (!loaded) {
			// load once
			load();
		}
	}

	@Override
	public void leave(AppState next) {
	}

}
