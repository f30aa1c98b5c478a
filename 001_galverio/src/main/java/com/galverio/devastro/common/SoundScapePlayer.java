/*
 * Runs a parsed soundscape script one instruction per update, and keeps the sounds it starts in
 * numbered channels positioned at a shared SoundSource. The instruction objects call back into the
 * public methods, which either act on the channels straight away or set state such as a delay, a
 * wait channel or a pending jump. update checks that state before it runs the next step. Nothing
 * gets reported as finished unless a keepalive instruction has run and the script has then run
 * past its last instruction.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Realtime;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundPriority;

import java.util.ArrayList;
import java.util.HashMap;

public class SoundScapePlayer implements SoundScapePlayerInterface {
	private SoundSource soundSource;
	private HashMap<Integer, Sound> channels = new HashMap<Integer, Sound>();
	private float delay; // seconds
	private float delayStarted; // seconds, timestamp
	private ArrayList<SoundScapeInstruction> instructions;
	private int currentInstruction;
	/**
	 * A jump is recorded during run and applied afterwards in step, so that the normal increment
	 * does not overwrite it.
	 */
	private boolean goToCalled;
	private int goToInstruction;
	private boolean keepAlive;
	/**
	 * -1 means no wait is active; any other value is a channel number to wait on.
	 */
	private int waitChannel = -1;
	private Object[] group;
	
	public SoundScapePlayer(SoundSource soundSource, Object[] group, String pattern) {
		this.soundSource = soundSource;
		this.group = group;
		instructions = SoundScapeParser.parse(pattern);
	}
	
	/**
	 * Stopping the channel first means each channel holds at most one sound, so a new play cuts
	 * off the old one. Loops get HIGH priority and one-shot sounds NORMAL.
	 */
	private void play(String soundName, int channel, boolean loop) {
		stop(channel);
		
		int priority = loop ? SoundPriority.HIGH : SoundPriority.NORMAL;
		Sound sound = SoundClipFactory.instance.createSoundClip(soundName, group, priority, loop);
		sound.position(soundSource);
		sound.play();
		
		channels.put(channel, sound);
		Log.debug("SoundScapePlayer.play( "+soundName+", "+channel+" )");
	}
	
	public void play(String soundName, int channel) {
		play(soundName, channel, false);
	}
	
	public void loop(String soundName, int channel) {
		play(soundName, channel, true);
	}
	
	public void stop(int channel) {
		if(channels.get(channel) != null) {
			channels.get(channel).pause();
			channels.remove(channel);
		}
	}
	
	/**
	 * Pauses each sound but leaves it in the map, so a later wait on one of these channels ends at
	 * once, since the sound is no longer playing.
	 */
	public void stopAll() {
		for(Sound sound : channels.values()) {
			sound.pause();
		}
	}
	
	public void goTo(int instruction) {
		goToCalled = true;
		goToInstruction = instruction;
	}
	
	/**
	 * Times are taken from Realtime rather than the game timer. delay(2) at time 10 holds until an
	 * update after time 12.
	 */
	public void delay(float time) {
		this.delay = time;
		this.delayStarted = Realtime.instance.now();
	}
	
	private boolean step() {
		if(currentInstruction >= instructions.size()) {
			return true;
		}
		instructions.get(currentInstruction).run(this);
		if(goToCalled) {
			// A jump also cancels any pending wait; the target index is not checked until step
			// next compares it with the list size.
			currentInstruction = goToInstruction;
			waitChannel = -1;
			goToCalled = false;
		}
		else {
			currentInstruction ++;
		}
		return false;
	}
	
	/**
	 * Runs at most one instruction per call, after any delay and then any wait has cleared. Past
	 * the end of the list it returns keepAlive, so a script without keepalive never reports
	 * finished.
	 */
	public boolean update() {
		if(this.delay > 0) {
			if(delayStarted + this.delay < Realtime.instance.now()) {
				this.delay = 0;
			}
			else {
				// While a delay runs, the script has not ended.
				return false;
			}
		}
		if(waitChannel != -1) {
			// Waiting on a channel that was never played or was stopped ends the wait at once.
			Sound waited = channels.get(waitChannel);
			if(waited != null && waited.playing()) {
				return false;
			}
			else {
				waitChannel = -1;
			}
		}
		return step() && keepAlive;
	}

	public void keepAlive() {
		keepAlive = true;
	}
	
	public void wait(int channel) {
		waitChannel = channel;
	}

}
