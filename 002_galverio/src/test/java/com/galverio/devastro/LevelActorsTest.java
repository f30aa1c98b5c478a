package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** Loads res/levels/actors.xml as the game does and finds every class the level names among the actors (needs X). */
class LevelActorsTest extends TestDisplay {
	private static Game game;

	static TreeSet<String> classNames() {
		TreeSet<String> names = new TreeSet<String>();
		for (LevelParserElement element : LevelParser.parse(LevelFiles.getLevelFilename("actors")).elements) {
			names.add(element.className);
		}
		return names;
	}

	@BeforeAll
	static void loadLevel() throws Exception {
		CampaignItem item = new CampaignItem();
		item.levelName = "actors";
		game = GameLauncher.loadCampaignItem(item, null, GameViewType.CAPTURE).game;
		for (int i = 0; i < 10; i++) {
			game.update();
		}
	}

	@ParameterizedTest
	@MethodSource("classNames")
	void levelElementCreatesActor(String className) throws Exception {
		Class<?> type = Class.forName("com.galverio.devastro." + className);
		assertTrue(game.getActors().stream().anyMatch(type::isInstance), className);
	}
}
