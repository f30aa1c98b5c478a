/*
 * Plain data holder for mine detector ownership, grenade count and money.
 */
package com.galverio.devastro;

public class SharedInventory {
	boolean haveMineDetector;
	int numGrenades;
	int money;
}
