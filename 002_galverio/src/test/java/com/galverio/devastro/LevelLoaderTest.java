/*
 * Loads a level written to target/ and checks several results. Header attributes must reach the
 * context and the shared inventory, and one player start mark must be made. A TriggerWin linked to
 * a TriggerKillAllEnemy must evaluate true. A level name with no file makes loading return false.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** A level file is parsed, its actors created and their trigger links resolved. */
class LevelLoaderTest {
	@Test
	void createsActorsAndLinksTriggers() throws Exception {
		// Read as res/levels/<name>.xml from the module folder, so the name climbs to target/.
		Files.writeString(Path.of("target/levelloader.xml"), "<level width=\"320\" height=\"240\" longName=\"Test\""
				+ " haveMineDetector=\"1\" numGrenades=\"5\"><element id=\"1\" class=\"PlayerStartMark\">"
				+ "<property name=\"x\" value=\"50\" /><property name=\"y\" value=\"60\" /></element>"
				+ "<element id=\"2\" class=\"TriggerKillAllEnemy\" /><element id=\"3\" class=\"TriggerWin\">"
				+ "<property name=\"linkTrigger\" value=\"2\" /></element><element id=\"4\" class=\"NoSuchActor\" /></level>");
		// Both game and sharedInventory are filled before loading, because the checks below read
		// the header's numGrenades and haveMineDetector from the inventory and the actors from the
		// game.
		GameContext gameContext = new GameContext();
		gameContext.game = new Game();
		gameContext.sharedInventory = new SharedInventory();

		// Element 4 names a class that does not exist, yet loading is still expected to succeed.
		assertTrue(LevelLoader.loadLevel(gameContext, "../../target/levelloader"));
		assertEquals("Test", gameContext.longLevelName);
		assertEquals(5, gameContext.sharedInventory.numGrenades);
		assertTrue(gameContext.sharedInventory.haveMineDetector);
		// Only element 1 is a PlayerStartMark.
		assertEquals(1, gameContext.game.getPlayerStartMarks().size());
		TriggerWin win = null;
		for (Actor actor : gameContext.game.getActors()) {
			if (actor instanceof TriggerWin) {
				win = (TriggerWin) actor;
			}
		}
		// The win trigger's linkTrigger value 2 names the TriggerKillAllEnemy, and the level holds
		// no enemies; eval is expected to be true through that link.
		assertTrue(gameContext.game.getTriggerEvaluator().eval(win));
	}

	@Test
	void missingLevelIsNotLoaded() {
		GameContext gameContext = new GameContext();
		gameContext.game = new Game();
		gameContext.sharedInventory = new SharedInventory();
		// No level file of that name exists, so false is returned rather than an exception thrown.
		assertFalse(LevelLoader.loadLevel(gameContext, "nosuchlevel"));
	}
}
