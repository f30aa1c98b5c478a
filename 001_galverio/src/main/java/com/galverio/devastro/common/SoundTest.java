/*
 * Interactive state for browsing every sound the loader knows about. The arrow keys step through
 * the list with wrap-around, space plays the selected sound once, and X logs its name. Escape
 * hands control to the next state, and entering the state stops the music.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Anykey;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundLoader;

public class SoundTest implements StateCallback<AppState> {
	private int current = 0;
	/**
	 * -1 means the sound list has not been counted yet; it is counted once, on the first process
	 * call.
	 */
	private int total = -1;
	
	public void process(StateSwitcher<AppState> switcher) {
		if(total == -1) {
			total = SoundLoader.instance.list().size();
		}
		for(InputEvent event : Input.queue) {
			if(event.type.equals(InputEventType.KEY_PRESS)) {
				switch(event.key) {
					case 203: // left arrow
						// Wraps around: going left from index 0 moves to the last sound, total -
						// 1.
						if(current > 0) {
							current --;
						}
						else {
							current = total - 1;
						}
						break;
					case 205: // right arrow
						if(current + 1 < total) {
							current ++;
						}
						else {
							current = 0;
						}
						break;
					case 45: // X
						Log.debug("XXX " + SoundLoader.instance.list().get(current));
						break;
					case 57: // space
						// Builds a new one-shot clip with no group and priority 0 each time, so
						// pressing several times plays overlapping copies.
						SoundClipFactory.instance.createSoundClip(SoundLoader.instance.list().get(current), null, 0, false).play();
						break;
					default:
						break;
				}
				// Runs after every key press, including keys it does not handle, and indexes the
				// list, so it expects at least one sound to be loaded.
				Log.debug("Total: "+total+" current: "+current+" "+SoundLoader.instance.list().get(current));
			}
		}
		if(Anykey.esc()) {
			switcher.next();
		}
	}

	public void enter(AppState from) {
		Music.getInstance().stop();
	}

	public void leave(AppState to) {
	}
}
