/*
 * Root element of a cutscene file, building the Cutscene object that the loader returns.
 * Attributes set quitOnFinish, cutsceneGameState and duration, and any other name throws
 * IllegalAttrib. Each accepted child hands over the item it built, which is appended in document
 * order with no sorting by timestamp.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

public class CutsceneLoaderElementCutscene extends ElementAdapter {

	public Cutscene cutscene;
	
	public CutsceneLoaderElementCutscene(String elemName) {
		super(elemName);
		this.cutscene = new Cutscene();
	}

	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if (attrib.equals("quitOnFinish")) {
			this.cutscene.quitOnFinish = BooleanParser.valueOf(value);
		} else if (attrib.equals("cutsceneGameState")) {
			this.cutscene.cutsceneGameState = BooleanParser.valueOf(value);
		} else if (attrib.equals("duration")) {
			// Duration is parsed with Float.valueOf, so a non-numeric value throws
			// NumberFormatException.
			this.cutscene.duration = Float.valueOf(value);
		} else {
			throw new IllegalAttrib(attrib, value);
		}
	}

	/**
	 * Finish elements go to itemsFinish, and the ten other known kinds go to items. Actor, remove
	 * and move elements are not in this list, so placing them directly under the root raises
	 * IllegalChild.
	 */
	@Override
	public void addChild(Element child) throws IllegalChild {
		if (child instanceof CutsceneLoaderElementDialog) {
			cutscene.items.add(((CutsceneLoaderElementDialog)child).dialog);
		} else if (child instanceof CutsceneLoaderElementReplay) {
			cutscene.items.add(((CutsceneLoaderElementReplay)child).replay);
		} else if (child instanceof CutsceneLoaderElementSound) {
			cutscene.items.add(((CutsceneLoaderElementSound)child).sound);
		} else if (child instanceof CutsceneLoaderElementWeather) {
			cutscene.items.add(((CutsceneLoaderElementWeather)child).weather);
		} else if (child instanceof CutsceneLoaderElementThunder) {
			cutscene.items.add(((CutsceneLoaderElementThunder)child).thunder);
		} else if (child instanceof CutsceneLoaderElementCaption) {
			cutscene.items.add(((CutsceneLoaderElementCaption)child).caption);
		} else if (child instanceof CutsceneLoaderElementCamera) {
			cutscene.items.add(((CutsceneLoaderElementCamera)child).camera);
		} else if (child instanceof CutsceneLoaderElementKeyboard) {
			cutscene.items.add(((CutsceneLoaderElementKeyboard)child).keyboard);
		} else if (child instanceof CutsceneLoaderElementFadeIn) {
			cutscene.items.add(((CutsceneLoaderElementFadeIn)child).fadeIn);
		} else if (child instanceof CutsceneLoaderElementFadeOut) {
			cutscene.items.add(((CutsceneLoaderElementFadeOut)child).fadeOut);
		} else if (child instanceof CutsceneLoaderElementFinish) {
			cutscene.itemsFinish.add(((CutsceneLoaderElementFinish)child).finish);
		} else {
			throw new IllegalChild(child);
		}
	}
}
