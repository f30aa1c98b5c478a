package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

/**
 * List of saved games (c.f. {@link SaveGameStorageElementGame}).
 *
 */
public class SaveGameStorageElementGames extends ElementAdapter {

	/**
	 * Games are kept in the order they appear in the file.
	 */
	public ArrayList<SaveGameStorageElementGame> games = new ArrayList<SaveGameStorageElementGame>();

	public SaveGameStorageElementGames(String elemName) {
		super(elemName);
	}

	/**
	 * This element can only contain {@link SaveGameStorageElementGame}s
	 */
	@Override
	public void addChild(Element child) throws IllegalChild {
		// Anything but a game element is rejected, so the list never holds other types.
		if(child instanceof SaveGameStorageElementGame)
			games.add((SaveGameStorageElementGame) child);
		else
			throw new IllegalChild(child);
	}
}
