package com.galverio.devastro.common;

/**
 * Container for gameplay resources which are shared between all players.
 *
 */
public class SharedInventory {

	/** Is a mine detector available? */
	boolean haveMineDetector;

	/** Number of grenades available for the players */
	int numGrenades;

	/** How much money player(s) have. */
	int money;

}
