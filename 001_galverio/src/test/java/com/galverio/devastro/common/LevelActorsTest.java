/*
 * Loads the actors test level once into a shared GameContext, after opening a real window and
 * setting up the renderer, input, mixer and sound. Level content and script edge cases are checked
 * against that context. Each element class in the level file becomes its own parameterized case.
 * Tests that change a context deeply or destroy it launch their own with launch and destroy it at
 * the end. Tests using the shared context remove any actor they add.
 */
package com.galverio.devastro.common;

import static org.junit.jupiter.api.Assertions.*;

import com.galverio.devastro.desktop.App;
import com.galverio.devastro.desktop.RendererDesktop;
import com.galverio.engine.common.ImageIo;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;
import com.galverio.engine.common.Mixer;
import com.galverio.engine.common.Realtime;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundLoader;
import com.galverio.engine.desktop.DisplayLwjgl;
import com.galverio.engine.desktop.ImageIoDesktop;
import com.galverio.engine.desktop.MixerDesktop;
import com.galverio.engine.desktop.RealtimeDesktop;
import com.galverio.engine.desktop.SoundClipFactoryDesktop;
import com.galverio.engine.desktop.SoundLoaderOpenAL;

import java.time.Duration;
import java.util.HashMap;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** The test level res/levels/actors.xml places every level actor class; needs a display (Xvfb). */
class LevelActorsTest {
    static GameContext level;

    @BeforeAll
    static void startGame() {
        new App();
        Realtime.instance = new RealtimeDesktop();
        ImageIo.instance = new ImageIoDesktop();
        Dictionary.initialize();
        DisplayLwjgl window = new DisplayLwjgl();
        // Fails the whole class at setup when no window can be opened.
        assertTrue(window.initialize() && window.open(false, false, 800, 600, 60));
        Renderer.instance = new RendererDesktop();
        Renderer.instance.initialize();
        Renderer.instance.setVirtualSize(800, 600);
        Input.keyboard = window.createKeyboard();
        Input.mouse = window.createMouse(false);
        Mixer.instance = new MixerDesktop();
        Mixer.instance.initialize(32);
        SoundLoaderOpenAL soundLoader = new SoundLoaderOpenAL();
        soundLoader.initialize(512);
        // replaceWavWithOgg is set before the loader is published as SoundLoader.instance and
        // before the level is launched.
        soundLoader.replaceWavWithOgg = true;
        SoundLoader.instance = soundLoader;
        SoundClipFactory.instance = new SoundClipFactoryDesktop();
        level = launch(false);
    }

    /**
     * Builds a one-off campaign item for the actors level, naming the landing cutscene when
     * cutscene is true, and loads it with a fresh SaveGame in the normal view.
     */
    static GameContext launch(boolean cutscene) {
        CampaignItem item = new CampaignItem();
        item.levelName = "actors";
        item.isCutscene = cutscene;
        item.cutsceneName = cutscene ? "landing" : null;
        return GameLauncher.loadCampaignItem(item, new SaveGame(), GameViewType.NORMAL);
    }

    /**
     * Takes names and values in alternation: for example, x, 1500, y, 1050 gives x mapped to 1500
     * and y mapped to 1050. An odd count throws ArrayIndexOutOfBoundsException when it reads the
     * value for the last name.
     */
    static HashMap<String, PropertyValue> properties(String... namesAndValues) {
        HashMap<String, PropertyValue> properties = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            properties.put(namesAndValues[i], new PropertyValue(namesAndValues[i + 1], true));
        }
        return properties;
    }

    /**
     * Yields one distinct class name per element type in the level file, so each class is tested
     * once however often it is placed.
     */
    static Stream<String> placedClasses() {
        return LevelParser.parse(LevelLoader.getLevelFilename("actors")).elements.stream()
                .map(element -> element.className).distinct();
    }

    @ParameterizedTest
    @MethodSource("placedClasses")
    void levelElementBecomesActor(String className) {
        // Matches on simple class names, so each className in the level file must be the bare
        // class name.
        assertTrue(level.game.getActors().stream()
                .anyMatch(actor -> actor.getClass().getSimpleName().equals(className)), className);
    }

    @Test
    void levelPlaysTwoSeconds() {
        // Each frame updates the game before the view processes; at 60 frames a second, 120 frames
        // are the two seconds the test name refers to.
        for (int frame = 0; frame < 120; frame++) {
            level.game.update(level);
            level.gameView.process();
        }
        assertEquals(GameState.PLAYING, level.game.getState());
        assertTrue(level.game.getActors().stream().anyMatch(actor -> actor instanceof Recruit));
    }

    @Test
    void landingCutscenePlaysAndEscSkipsIt() {
        GameContext landing = launch(true);
        // A single update is enough to move the game into the cutscene state.
        landing.game.update(landing);
        assertEquals(GameState.CUTSCENE, landing.game.getState());
        InputEvent esc = new InputEvent();
        esc.type = InputEventType.KEY_PRESS;
        // The key press is queued just before the view pass and cleared right after it, so it
        // cannot reach later frames or tests.
        esc.key = 1;
        Input.queue.add(esc);
        landing.gameView.process();
        Input.queue.clear();
        landing.game.update(landing);
        assertEquals(GameState.CUTSCENE_COMPLETED, landing.game.getState());
        // Destroys its own context; the shared level is left untouched.
        landing.game.destroy(landing);
    }

    @Test
    void scriptsWithBadPartsNeitherHangNorThrow() {
        // A script with a bad part parses to null instead of throwing.
        assertNull(BoardParser.parse("pic x;delay 1"));
        BoardPlayer board = new BoardPlayer(level.game.getTimer(), null, BoardParser.parse("restart"));
        // assertTimeoutPreemptively runs the call on another thread and fails after five seconds,
        // so a restart script that loops forever fails the test instead of stalling the run.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertFalse(board.update()));
        EnemyGeneratorPatternInterpreter enemies = new EnemyGeneratorPatternInterpreter();
        enemies.setPattern(1, "delay 5");
        // Linking the pattern against an empty actor map must not throw.
        assertDoesNotThrow(() -> enemies.link(new HashMap<Integer, Actor>()));
        enemies.run(0);
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> enemies.step(level, null));
        SoundScapePlayer sounds = new SoundScapePlayer(null, null, "wait 1");
        // With null arguments the first update returns false, and a second call must still not
        // throw.
        assertFalse(sounds.update());
        assertDoesNotThrow(sounds::update);
    }

    @Test
    void runOverCountWithoutVehicleRenders() {
        // linkVehicle 0, together with the empty link map below, leaves the trigger with no
        // vehicle; render must cope with that and eval stays false.
        TriggerRunOverCount trigger = new TriggerRunOverCount(level, properties("linkVehicle", "0",
                "isObjective", "0", "objectiveText", "", "runOverCount", "1", "linkTrigger", "0"));
        trigger.link(new HashMap<>());
        assertDoesNotThrow(trigger::render);
        assertFalse(trigger.eval());
        // Removed so that later tests on the shared level do not meet the extra trigger.
        level.game.removeActor(trigger);
    }

    @Test
    void furBallStopsAtTheEndOfItsPath() {
        GameContext context = launch(false);
        LinkedMark last = new LinkedMark(context, properties("x", "1500", "y", "1050", "linkNext", "-1"));
        // The ball reaches the mark through key -7 in the link map, matching its linkPath; both
        // link calls fill in references before any frame runs.
        FurBall ball = new FurBall(context, properties("x", "1500", "y", "1100", "linkPath", "-7"));
        HashMap<Integer, Actor> objects = new HashMap<>();
        objects.put(-7, last);
        last.link(objects);
        ball.link(objects);
        // After 300 frames the ball must still be among the actors, even though its path holds
        // only the one mark.
        for (int frame = 0; frame < 300; frame++) {
            context.game.update(context);
        }
        assertTrue(context.game.getActors().contains(ball));
        context.game.destroy(context);
    }

    @Test
    void playerAtZeroEnergyIsReleased() {
        GameContext context = launch(false);
        // The player may appear only after a few frames, so up to five frames run until the
        // controller has one.
        for (int frame = 0; frame < 5 && context.gameView.getController().getPlayer() == null; frame++) {
            context.game.update(context);
            context.gameView.process();
        }
        Controllable dead = context.gameView.getController().getPlayer();
        assertNotNull(dead);
        dead.getEnergy().set(0);
        // One view pass at zero energy must leave the controller holding a different player or
        // none.
        context.gameView.process();
        assertNotSame(dead, context.gameView.getController().getPlayer());
        context.game.destroy(context);
    }
}
