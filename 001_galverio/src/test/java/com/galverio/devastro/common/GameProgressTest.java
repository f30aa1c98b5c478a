/*
 * Drives save games, campaign progress, cheats and scoring through their static and host entry
 * points. Setup runs once: App is built, a desktop clock and the dictionary are installed, and
 * saves are given their own test file name. After each test, every enabled cheat is toggled off by
 * typing its code again, and the test save file is deleted. Each test therefore starts with cheats
 * off and no saved file. The type helper feeds characters to Cheats as key-press events.
 */
package com.galverio.devastro.common;

import static org.junit.jupiter.api.Assertions.*;

import com.galverio.devastro.desktop.App;
import com.galverio.engine.common.Dir;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;
import com.galverio.engine.common.Realtime;
import com.galverio.engine.desktop.RealtimeDesktop;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Campaign order, save slots, cheat codes and score, through the classes App sets up. */
class GameProgressTest {
    @BeforeAll
    static void start() {
        new App();
        Realtime.instance = new RealtimeDesktop();
        Dictionary.initialize();
        // cheatsOff deletes this file name from the config folder after each test.
        SaveGameStorage.setFilename("savegame-test.xml");
    }

    @AfterEach
    void cheatsOff() {
        for (CheatType cheat : CheatType.values()) {
            // Typing a cheat's code toggles it, so typing it again while it is on switches it off;
            // the check keeps cheats that are already off from being turned on.
            if (Cheats.enabled(cheat)) type(cheat.code);
        }
        // Builds the path from the app data config folder plus the file name set in start.
        new File(Dir.instance.appDataDir("config", "Config") + "savegame-test.xml").delete();
    }

    /**
     * Clears the queue first so only these characters reach Cheats.process, then clears it again
     * so later code does not see them.
     */
    private static void type(String text) {
        Input.queue.clear();
        for (char c : text.toCharArray()) {
            InputEvent e = new InputEvent();
            e.type = InputEventType.KEY_PRESS;
            e.character = c;
            Input.queue.add(e);
        }
        Cheats.process();
        Input.queue.clear();
    }

    @Test
    void newGamePlaysOpeningThenLevel1ThenLevel2() {
        // Each test builds its own host over a switcher that starts at AppState.NONE.
        GameHost host = new GameHost(new StateSwitcher<AppState>(AppState.NONE));
        host.resetSaveGame();
        Campaign campaign = host.getCurrentCampaign();
        SaveGame save = host.getCurrentSaveGame();
        // Worked order: the opening cutscene leads to level1, and finishing level1 makes level2
        // next. The campaign counts as completed only once both levels are finished, and its map
        // lists those two levels.
        CampaignItem opening = CampaignProgress.getNextOpeningItem(save, campaign, false);
        assertTrue(opening.isCutscene && opening.isOpening);
        assertEquals("level1", CampaignProgress.getFollowingItem(campaign, opening).levelName);
        save.finishLevel(campaign.getName(), "level1");
        assertEquals("level2", CampaignProgress.getNextOpeningItem(save, campaign, false).levelName);
        assertFalse(CampaignProgress.campaignCompleted(save, campaign));
        save.finishLevel(campaign.getName(), "level2");
        assertTrue(CampaignProgress.campaignCompleted(save, campaign));
        assertEquals(2, CampaignProgress.getLevelsForMap(campaign).size());
    }

    @Test
    void savedSlotReadsBack() {
        GameHost host = new GameHost(new StateSwitcher<AppState>(AppState.NONE));
        host.resetSaveGame();
        host.resetSaveGameSlots();
        assertTrue(host.getSaveGameSlots().isEmpty());
        SaveGame save = host.getCurrentSaveGame();
        save.finishLevel("devastro", "level1");
        save.setLastFinishedLevel("Level One");
        // Ranks the second of two recruits, so the loop below compares both recruits, one of them
        // with a set rank.
        save.getRecruitIdentities(2).get(1).setRank(RecruitRank.SERGEANT);
        save.getPlayStatistics().enemies = 3;
        host.saveGame(7);
        // Saving clears the changed flag.
        assertFalse(save.changed());

        host.resetSaveGameSlots();
        // The game was saved with 7 but is loaded with 0. After the slots are reset, the test
        // expects the first slot read to be the game just written.
        host.loadGame(0);
        SaveGame read = host.getCurrentSaveGame();
        // A distinct object, so the checks below test what was stored rather than the same
        // instance.
        assertNotSame(save, read);
        assertTrue(read.hasFinishedLevel("devastro", "level1"));
        assertFalse(read.hasFinishedLevel("devastro", "level2"));
        assertEquals("Level One", read.getLastFinishedLevel());
        assertEquals(3, read.getPlayStatistics().enemies);
        assertEquals(save.getTime().getTimeInMillis(), read.getTime().getTimeInMillis());
        assertEquals(2, read.getAllRecruitIdentities().size());
        for (int i = 0; i < 2; i++) {
            assertEquals(save.getAllRecruitIdentities().get(i).getName(), read.getAllRecruitIdentities().get(i).getName());
            assertEquals(save.getAllRecruitIdentities().get(i).getRank(), read.getAllRecruitIdentities().get(i).getRank());
        }
    }

    @Test
    void typedCodeTogglesItsCheat() {
        // xyzcscgo leaves the typed text one key short of cscgod. The leading xyz does not block
        // the match, so the next single d completes the code.
        type("xyzcscgo");
        assertFalse(Cheats.enabled(CheatType.GOD));
        type("d");
        assertTrue(Cheats.enabled(CheatType.GOD));
        assertFalse(Cheats.enabled(CheatType.GRENADES));
        // The buffer was cleared, so the code must be typed whole again to switch it off.
        type("d");
        assertTrue(Cheats.enabled(CheatType.GOD));
        // Typing the whole code again toggles GOD back off.
        type("cscgod");
        assertFalse(Cheats.enabled(CheatType.GOD));
    }

    @Test
    void scoreRules() {
        PlayStatistics statistics = new PlayStatistics();
        statistics.enemies = 2;
        statistics.saucers = 1;
        statistics.buildings = 1;
        statistics.grenades = 3;
        statistics.recruits = 2;
        Score.computeScore(statistics);
        // computeScore turns these counts into 100, and computeScoreTotal then leaves 60 in the
        // same field.
        assertEquals(40 + 100 - 10 - 30, statistics.score);
        Score.computeScoreTotal(statistics);
        assertEquals(100 - 40, statistics.score);
        // With the cheat typed as cscammo switched on, computeScore gives 0; cheatsOff switches it
        // off again afterwards.
        type("cscammo");
        Score.computeScore(statistics);
        assertEquals(0, statistics.score);
    }

    @Test
    void deadRecruitsMarkTheSaveChanged() {
        SaveGame save = new SaveGame();
        save.getRecruitIdentities(2);
        // flush, followed by a removal with no dead recruits, must leave the save unchanged, so
        // the later true comes only from removing the dead recruit.
        save.flush();
        save.removeDeadRecruitIdentities();
        assertFalse(save.changed());
        save.getAllRecruitIdentities().get(0).die();
        save.removeDeadRecruitIdentities();
        assertTrue(save.changed());
        assertEquals(1, save.getAllRecruitIdentities().size());
    }
}
