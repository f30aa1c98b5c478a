/*
 * Places a decal, using the first smudge type if Random.nextFloat() is below 0.5 and the second
 * otherwise.
 */
package com.galverio.devastro;

public class ExplosionSmudge {

	public static void create(GameContext gameContext, Point position) {	
		DecalType smudgeType = Random.nextFloat() < 0.5 ? DecalType.EXPLOSION_SMUDGE_1 : DecalType.EXPLOSION_SMUDGE_2;
		new Decal(gameContext, smudgeType, position);
	}
}
