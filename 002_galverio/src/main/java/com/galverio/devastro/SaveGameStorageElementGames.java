/*
 * Root parser node for the games tag. It accepts only game children and keeps them in document
 * order, which becomes the slot order in load.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class SaveGameStorageElementGames extends ElementAdapter {
	public ArrayList<SaveGameStorageElementGame> games = new ArrayList<SaveGameStorageElementGame>();

	public SaveGameStorageElementGames(String elemName) {
		super(elemName);
	}

	@Override
	public void addChild(Element child) throws IllegalChild {
		if(child instanceof SaveGameStorageElementGame){
			games.add((SaveGameStorageElementGame)child);
		}else{
			throw new IllegalChild(child);
		}
	}
}
