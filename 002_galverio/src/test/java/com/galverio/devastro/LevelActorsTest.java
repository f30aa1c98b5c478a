/*
 * Loads the "actors" level once through the game launcher in capture view and steps it ten times;
 * every test then shares that static context and game. A parameterized test takes each class name
 * the level parser reads from the same file and requires a live actor of that class, while the
 * other tests drive script players, recruits and a saucer against the running game.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.HashMap;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** Loads res/levels/actors.xml as the game does and finds every class the level names among the actors (needs X). */
class LevelActorsTest extends TestDisplay {
	private static GameContext context;
	private static Game game;

	/**
	 * A TreeSet drops repeated names and sorts them, so each class is checked once.
	 */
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
		context = GameLauncher.loadCampaignItem(item, null, GameViewType.CAPTURE);
		game = context.game;
		for (int i = 0; i < 10; i++) {
			game.update();
		}
	}

	@ParameterizedTest
	@MethodSource("classNames")
	void levelElementCreatesActor(String className) throws Exception {
		// Names are resolved inside this package, so a name with no matching class fails with
		// ClassNotFoundException.
		Class<?> type = Class.forName("com.galverio.devastro." + className);
		assertTrue(game.getActors().stream().anyMatch(type::isInstance), className);
	}

	@Test
	void scriptsWithBadPartsNeitherHangNorThrow() {
		assertNull(BoardParser.parse("pic x;delay 1"));
		BoardPlayer board = new BoardPlayer(() -> 1f, null, BoardParser.parse("restart"));
		// The preemptive timeout turns an endless restart loop into a failure after five seconds
		// instead of a hung run.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertFalse(board.update()));
		EnemyGeneratorPatternInterpreter enemies = new EnemyGeneratorPatternInterpreter();
		enemies.setPattern(1, "delay 5");
		assertDoesNotThrow(() -> enemies.link(new HashMap<Integer, Actor>()));
		enemies.run(0);
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> enemies.step(context, null));
		SoundScapePlayer sounds = new SoundScapePlayer(null, "wait 1");
		// The first update must report false, and a second update must still not throw.
		assertFalse(sounds.update());
		assertDoesNotThrow(sounds::update);
	}

	@Test
	void followerAwayFromLeaderShootsAtEnemyInItsOwnRange() {
		assertTrue(RecruitRankLoader.load());
		Recruit leader = new Recruit(context, new Point(200, 600), 101, new RecruitIdentity(), false);
		Recruit follower = new Recruit(context, new Point(230, 600), 102, new RecruitIdentity(), false);
		// Thinking is capped at 1000 steps so a follower that never joins ends the loop and fails
		// the next assertion.
		for (int i = 0; i < 1000 && follower.getLeader() != leader; i++) {
			follower.think();
		}
		assertSame(leader, follower.getLeader());
		Point enemy = game.getActors().stream().filter(actor -> actor instanceof Alien).findAny().get().getBody().getPosition();
		// The follower is placed 100 units above the enemy, far from the leader at (200, 600).
		follower.getBody().setPosition(enemy.x, enemy.y - 100);
		for (int i = 0; i < 1000 && !follower.isShooting(); i++) {
			follower.think();
		}
		assertTrue(follower.isShooting());
		// Both recruits are removed so later tests see the shared game without them.
		game.removeActor(leader);
		game.removeActor(follower);
	}

	@Test
	void goldenSaucerWithoutLaserMarkThinks() {
		HashMap<String, PropertyValue> properties = new HashMap<String, PropertyValue>();
		for (String[] property : new String[][] {{"x", "0"}, {"y", "0"}, {"golden", "1"}, {"energy", "100"}, {"linkLaserMark", "0"}}) {
			properties.put(property[0], new PropertyValue(property[1], true));
		}
		Saucer saucer = new Saucer(context, properties);
		saucer.link(new HashMap<Integer, Actor>());
		assertDoesNotThrow(saucer::think);
		game.removeActor(saucer);
	}
}
