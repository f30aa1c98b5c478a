/*
 * Drives the game from start-up to shutdown: run sets up logging, options, preferences, the window
 * and the renderer, builds an application state machine, then calls mainLoopBody once per frame
 * until the state becomes QUIT. Each frame polls input, runs the screen or game for the current
 * AppState, then draws shared overlays and presents the display. Screens move on either by setting
 * a state directly or by calling next(), which follows the transition table filled in
 * initAppStates and changed at runtime by menus that open shared screens such as options or
 * saving. onStateChange reacts to every switch: it resets the fade, releases the level when the
 * new state no longer needs it, and prepares what the new state uses. The current level is kept in
 * gameContext and the current profile in saveGame, and the menu, game and statistics handlers all
 * share them.
 */
package com.galverio.devastro;

import com.galverio.winfolders.WinFoldersJava;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

import org.apache.log4j.Logger;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

/**
 * Main application class.
 */
public class Application implements StateChangeCallback<AppState>
{
    /** Delay in seconds before the game moves on from a finished or failed level. */
    private static float GAME_COMPLETE_DELAY = 6.0f;

    /** Step size of the color fader effect. */
    private static float COLOR_FADER_STEP_SIZE = 0.06f;

    /** Error strings. */
    private static String ALERT_RUNTIME_EXCEPTION =
            "Runtime exception has occurred.\r\n" +
            "Please contact us: support@gamestudio.example";

    /**
     * Shown by run when Window.initialize reports failure, after which run returns without
     * entering the main loop.
     */
    private static String ALERT_WINDOW_INITIALIZE =
            "Failed to initialize video.\r\n\r\n" +
            "There is a good chance your video card drivers\r\n" +
            "don't have proper OpenGL support. Make sure you\r\n" +
            "have the latest drivers from your card's manufacturer.\r\n\r\n" +
            "For further info visit www.gamestudio.example/help";


    /** Holds states that will trigger a fade in effect. */
    private HashSet<AppState> appStateFadeIn;

    /** Application state machine. */
    private StateSwitcher<AppState> appStateSwitcher;
    /**
     * Created anew in onStateChange each time LEVEL_EDITOR is entered and processed every frame
     * while that state lasts; when its process returns true, next() leads back to the main menu.
     */
    private EditorView editorView;
    /**
     * Same lifecycle as the level editor view, but tied to SPRITE_EDITOR.
     */
    private SpriteEditorView spriteEditorView;

    /** Loading bar screen. */
    private LoadingBar loadingBar;

    /** Active campaign. */
    private Campaign campaign;
    /**
     * The level being played, set by loadCampaignItem; onStateChange destroys it and sets it to
     * null as soon as the state moves anywhere other than GAME, MISSION_OBJECTIVES or
     * MISSION_STATISTICS, so the handlers of those three states depend on it being non-null.
     */
    private GameContext gameContext;

    /** Stored campaign profiles. */
    private ArrayList<SaveGame> saveGameSlots;

    /** Active stored campaign profile. */
    private SaveGame saveGame;

    /** Fades between colors. */
    private ColorFader colorFader;

    /** Used to take level screenshots. */
    private LevelCaptureView levelCaptureView;

    /** Searches the map in the background while the mission objectives are shown. */
    private MapSearchThread mapSearchThread;

    /**
     * Program entry point.
     * @param arguments command line arguments.
     */
    public static void main(String[] arguments)
    {
        // The OS type is looked up once and used for both the support check and the error text; on
        // an unsupported system the user gets a native alert and no Application is created.
        OperatingSystemType osType = OperatingSystem.getOsType();

        if (OperatingSystem.isSupported(osType))
        {
            Application application = new Application();

            application.run(arguments);
        }
        else
        {
            String unsupportedOsMessage = "Unsupported OS (" + osType.toString() + ")";

            Sys.alert("Devastro", unsupportedOsMessage);
        }
    }

    /**
     * Runs game, and takes care of unexpected errors.
     * @param arguments command line arguments.
     */
    public void run(String[] arguments)
    {
        // Everything from setup to the main loop sits in one try, so any Throwable, including one
        // thrown during initialization, reaches the catch below, and the finally block tears down
        // sound and display and saves preferences on every exit path, including the early return
        // when the window fails.
        try
        {
            // Only the two Windows families set up folder lookup, and they do it before
            // LoggerSetup.initialize, so it is ready before anything else runs.
            if (OperatingSystem.getOsType().equals(OperatingSystemType.WINDOWS_9X) ||
                OperatingSystem.getOsType().equals(OperatingSystemType.WINDOWS_NT))
            {
                // Initialize Windows folder lookup.
                WinFoldersJava.initialize();
            }

            LoggerSetup.initialize();

            // Process command line options.
            CommandLineOptions.getInstance().parse(arguments);

            // Command line parsing has to come first, because printVersionInfo asks the parsed
            // options whether to show the version and exit.
            printVersionInfo();

            // Load preferences.
            PreferencesStorage.loadInto(Preferences.getInstance());
            // Stored preferences are loaded first and the command line applied afterwards, so a
            // value given on the command line overrides the stored one for this session.
            CommandLineOptions.getInstance().applyToPreferences(Preferences.getInstance());

            if (Debug.enabled())
            {
                Preferences.getInstance().dump();
            }

            if (Registration.registered())
            {
                Logger.getRootLogger().debug("Registered to: " + Registration.getRegistrationName());
            }
            else
            {
                Logger.getRootLogger().debug("Not registered.");
            }

            // Initialize image loading.
            ImageIo.initialize();

            // On failure the user sees the driver advice alert and run returns; the finally block
            // still destroys the display and saves preferences.
            if (!Window.initialize())
            {
                Sys.alert("Devastro", ALERT_WINDOW_INITIALIZE);
                Logger.getRootLogger().debug("Window.initialize() failed");

                return;
            }

            Renderer.initialize();
            // The renderer is given the size of the actual display mode, which is only known once
            // Window.initialize has succeeded.
            Renderer.setScreenSize(Display.getDisplayMode().getWidth(), Display.getDisplayMode().getHeight());

            Notification.setTextRenderer(NotificationTextRenderer.getInstance());

            // Color fader used for screen transitions.
            colorFader = new ColorFader();
            // colorFader drives the global render color: mainLoopBody updates it every frame and
            // passes its current color to Renderer.setGlobalColor, and onStateChange resets it
            // whenever a state listed in appStateFadeIn is entered.
            colorFader.setColors(Color.NONE, Color.WHITE);
            colorFader.setStepSize(COLOR_FADER_STEP_SIZE);
            colorFader.force();

            initAppStates();

            // The state machine starts in LOADING; the version check thread receives this same
            // switcher and runs alongside the main loop.
            new VersionCheckThread(appStateSwitcher).start();

            // Load the campaign data.
            campaign = CampaignLoader.getCampaign("devastro");

            // Main game loop.
            while (!appStateSwitcher.getState().equals(AppState.QUIT))
            {
                // Each call is one frame; the QUIT check runs only between frames, so a QUIT set
                // during a frame takes effect once that frame finishes or returns early.
                mainLoopBody();
            }
        }
        catch (Throwable e)
        {
            // Every failure is logged, but a crash report goes to Url.CRASH and an alert is shown
            // only when debug mode is off, so a debug run ends with nothing but the log entry.
            Logger.getRootLogger().error("Runtime exception: ", e);

            if (!Debug.enabled())
            {
                CrashReport.send(Url.CRASH, e);

                Sys.alert("Devastro", ALERT_RUNTIME_EXCEPTION);
            }
        }
        finally
        {
            // Runs on a normal exit, on the early return and after an exception; preferences are
            // saved last, which also stores the firstRun value written by isFirstRun.
            Renderer.printStatistics();

            SoundManager.destroy();
            Display.destroy();

            PreferencesStorage.save(Preferences.getInstance());
        }
    }

    /**
     * Logs version info (eg. "Version X, build Y"), and shows it and exits if requested on the command line.
     */
    private void printVersionInfo()
    {
        // With version "1.0", machine "A" and build "7", the text built here is "Version: 1.0,
        // build A.7.".
        StringBuilder versionInfo = new StringBuilder("Version: ");
        versionInfo.append(Version.getVersionAsString());
        versionInfo.append(", build ");
        versionInfo.append(Version.getMachineAsString());
        versionInfo.append(".");
        versionInfo.append(Version.getBuildAsString());

        Logger.getRootLogger().info(versionInfo.toString());

        // System.exit does not return, so on this path run's finally block does not execute and
        // the shutdown steps there are skipped.
        if (CommandLineOptions.getInstance().shouldPrintVersion())
        {
            Sys.alert("Devastro", versionInfo.toString());
            System.exit(0);
        }
    }

    /**
     * Inits the states that fade in and the application state machine.
     */
    private void initAppStates()
    {
        // Entering any state in this set restarts the fade in onStateChange; other states keep
        // whatever color the fader holds at that moment.
        appStateFadeIn = new HashSet<AppState>();
        appStateFadeIn.add(AppState.GAME);
        appStateFadeIn.add(AppState.MISSION_OBJECTIVES);
        appStateFadeIn.add(AppState.CAMPAIGN_COMPLETED);
        appStateFadeIn.add(AppState.DEMO_COMPLETED);
        appStateFadeIn.add(AppState.LOADING);
        appStateFadeIn.add(AppState.INTRO);

        // Init the application state machine.
        appStateSwitcher = new StateSwitcher<AppState>(AppState.LOADING);

        // Each setTransition names where next() leads from a state; the ones here are fixed, while
        // the menus set the OPTIONS and SAVE_GAME targets right before opening them so that next()
        // returns to the menu that opened them.
        appStateSwitcher.setTransition(AppState.GAME, AppState.PLAY_MENU);
        appStateSwitcher.setTransition(AppState.DEMO_COMPLETED, AppState.NAG_SCREEN);
        appStateSwitcher.setTransition(AppState.NAG_SCREEN, AppState.MAIN_MENU);
        appStateSwitcher.setTransition(AppState.UNLOCKED, AppState.MAIN_MENU);
        appStateSwitcher.setTransition(AppState.LEVEL_EDITOR, AppState.MAIN_MENU);
        appStateSwitcher.setTransition(AppState.SPRITE_EDITOR, AppState.MAIN_MENU);
        appStateSwitcher.setTransition(AppState.LEVEL_CAPTURE, AppState.MAIN_MENU);

        // When the objectives screen leaves through next(), the level starts.
        appStateSwitcher.setTransition(AppState.MISSION_OBJECTIVES, AppState.GAME);

        // After a campaign is finished, next() steps through campaign statistics, then credits,
        // then the main menu.
        appStateSwitcher.setTransition(AppState.CAMPAIGN_COMPLETED, AppState.CAMPAIGN_STATISTICS);
        appStateSwitcher.setTransition(AppState.CAMPAIGN_STATISTICS, AppState.CREDITS);
        appStateSwitcher.setTransition(AppState.CREDITS, AppState.MAIN_MENU);

        // Register callbacks.
        appStateSwitcher.addChangeListener(this);
        // Two listeners are registered, so every state switch reaches both this class and the
        // music player's callback.
        appStateSwitcher.addChangeListener(MusicPlayer.getInstance().getAppStateCallback());

        // Set defaults.
        boolean skipIntro = Preferences.getInstance().get("skip_intro").toBoolean();
        // Because of short-circuit evaluation, isFirstRun, and the preference write it makes, runs
        // only on unregistered copies; the nag screen is skipped when registered or on the very
        // first run.
        boolean skipNagScreen = Registration.registered() || isFirstRun();

        // Only the exits from LOADING and INTRO depend on preferences; for example, an
        // unregistered copy that shows the intro and is not on its first run goes LOADING, then
        // INTRO, then NAG_SCREEN, then MAIN_MENU, while a registered copy with skip_intro set goes
        // straight from LOADING to MAIN_MENU.
        if (skipIntro)
        {
            if (skipNagScreen)
            {
                appStateSwitcher.setTransition(AppState.LOADING, AppState.MAIN_MENU);
            }
            else
            {
                appStateSwitcher.setTransition(AppState.LOADING, AppState.NAG_SCREEN);
            }
        }
        else
        {
            appStateSwitcher.setTransition(AppState.LOADING, AppState.INTRO);

            if (skipNagScreen)
            {
                appStateSwitcher.setTransition(AppState.INTRO, AppState.MAIN_MENU);
            }
            else
            {
                appStateSwitcher.setTransition(AppState.INTRO, AppState.NAG_SCREEN);
            }
        }
    }

    /**
     * Returns true only when no firstRun preference exists yet, and always writes "0", so every
     * later call, and later sessions once preferences are saved at shutdown, get false; because of
     * that side effect it is evaluated at most once per start-up, from initAppStates.
     */
    private boolean isFirstRun()
    {
        boolean isFirstRun = Preferences.getInstance().get("firstRun") == null;

        Preferences.getInstance().set("firstRun", "0");

        return isFirstRun;
    }

    /**
     * Main menu body.
     */
    private void processMainMenu()
    {
        // MainMenu.process is polled every frame; the default case covers frames with no choice
        // made and leaves the state as it is.
        switch (MainMenu.process())
        {
            case NEW_GAME:
            {
                // In debug mode a new game opens the level selector; otherwise the next opening
                // item comes from the saveGame created when the main menu was entered, which is a
                // fresh profile.
                if (Debug.enabled())
                {
                    appStateSwitcher.setState(AppState.LEVEL_SELECT);
                }
                else
                {
                    loadCampaignItem(CampaignProgress.getNextOpeningItem(saveGame, campaign));
                }
            }
            break;
            case LOAD_GAME:
            {
                appStateSwitcher.setState(AppState.LOAD_GAME);
            }
            break;
            case OPTIONS:
            {
                appStateSwitcher.setState(AppState.OPTIONS);
                // Set after the switch so that next() on the options screen returns to the main
                // menu; the play menu sets the same transition to point back to itself.
                appStateSwitcher.setTransition(AppState.OPTIONS, AppState.MAIN_MENU);
            }
            break;
            case CREDITS:
            {
                appStateSwitcher.setState(AppState.CREDITS);
            }
            break;
            case QUIT:
            {
                // Unregistered copies pass through the nag screen on quit; pointing NAG_SCREEN at
                // QUIT makes the nag screen's next() end the main loop instead of reopening the
                // main menu.
                if (Registration.registered())
                {
                    appStateSwitcher.setState(AppState.QUIT);
                }
                else
                {
                    appStateSwitcher.setState(AppState.NAG_SCREEN);
                    appStateSwitcher.setTransition(AppState.NAG_SCREEN, AppState.QUIT);
                }
            }
            break;
            case UNLOCK:
            {
                appStateSwitcher.setState(AppState.UNLOCK);
            }
            break;
            case LEVEL_EDITOR:
            {
                appStateSwitcher.setState(AppState.LEVEL_EDITOR);
            }
            break;
            case SPRITE_EDITOR:
            {
                appStateSwitcher.setState(AppState.SPRITE_EDITOR);
            }
            break;
            case LEVEL_CAPTURE:
            {
                appStateSwitcher.setState(AppState.LEVEL_CAPTURE);
            }
            break;
            default:
            break;
        }
    }

    /**
     * Save game dialog body.
     */
    private void processSaveGameDialog()
    {
        // Reached from the play menu when the profile has unsaved changes: YES saves and then goes
        // to the main menu through the transition set here; NO goes there directly, dropping the
        // changes because entering MAIN_MENU creates a new SaveGame; CANCEL goes back to the play
        // menu.
        switch (SaveGameDialog.process())
        {
            case YES:
            {
                appStateSwitcher.setState(AppState.SAVE_GAME);
                appStateSwitcher.setTransition(AppState.SAVE_GAME, AppState.MAIN_MENU);
            }
            break;
            case NO:
            {
                appStateSwitcher.setState(AppState.MAIN_MENU);
            }
            break;
            case CANCEL:
            {
                appStateSwitcher.setState(AppState.PLAY_MENU);
            }
            break;
            default:
            break;
        }
    }

    /**
     * Play menus body.
     */
    private void processPlayMenu()
    {
        switch (PlayMenu.process())
        {
            case PLAY:
            {
                // Play continues the loaded profile with its next opening item, as a non-debug new
                // game does.
                loadCampaignItem(CampaignProgress.getNextOpeningItem(saveGame, campaign));
            }
            break;
            case SAVE:
            {
                appStateSwitcher.setState(AppState.SAVE_GAME);
                // After a save or a cancel, processSaveGame calls next(), which comes back to the
                // play menu because of this transition.
                appStateSwitcher.setTransition(AppState.SAVE_GAME, AppState.PLAY_MENU);
            }
            break;
            case OPTIONS:
            {
                appStateSwitcher.setState(AppState.OPTIONS);
                appStateSwitcher.setTransition(AppState.OPTIONS, AppState.PLAY_MENU);
            }
            break;
            case MAIN_MENU:
            {
                // The save prompt appears only if the profile reports changes, because entering
                // MAIN_MENU replaces saveGame with a new one.
                if (saveGame.changed())
                {
                    appStateSwitcher.setState(AppState.SAVE_GAME_DIALOG);
                }
                else
                {
                    appStateSwitcher.setState(AppState.MAIN_MENU);
                }
            }
            break;
            default:
            break;
        }
    }

    /**
     * Level selector body.
     */
    private void processLevelSelect()
    {
        // The selector is given the campaign name; on SELECT the chosen item is read from the
        // selector's static field.
        ListResult result = LevelSelector.process("devastro");

        switch (result)
        {
            case CANCEL:
            {
                appStateSwitcher.setState(AppState.MAIN_MENU);
            }
            break;
            case SELECT:
            {
                loadCampaignItem(LevelSelector.selectedCampaignItem);
            }
            break;
            default:
            break;
        }
    }

    /**
     * Loads a campaign item, and starts the MapSearchThread. In addition it sets the AppState: if the item
     * is locked, it goes to the main menu, if the item shows objectives it opens the mission objectives
     * window, otherwise it starts the game.
     * @param campaignItem campaign item to load.
     */
    private void loadCampaignItem(CampaignItem campaignItem)
    {
        // The item is loaded before the lock check, so a locked item is loaded as well; the switch
        // to MAIN_MENU then makes onStateChange destroy that context and clear gameContext.
        gameContext = GameLauncher.loadCampaignItem(campaignItem, saveGame, GameViewType.NORMAL);

        if (campaignItem.isFullOnly && !Registration.registered())
        {
            // Return to main menu if item is locked.
            appStateSwitcher.setState(AppState.MAIN_MENU);
        }
        else
        {
            // Start map search thread.
            mapSearchThread = new MapSearchThread(gameContext.game.getMap());
            // The map search runs on its own thread while the objectives screen is open; the
            // objectives handler passes whether this thread is still alive as its loading flag.
            mapSearchThread.start();

            if (gameContext.campaignItem.showObjectives)
            {
                // Pausing stops game.update from running behind the objectives screen; entering
                // GAME later resumes the game in onStateChange.
                gameContext.game.pause();
                appStateSwitcher.setState(AppState.MISSION_OBJECTIVES);
            }
            else
            {
                appStateSwitcher.setState(AppState.GAME);
            }

            // Registered after the state change, so from then on the music player also follows
            // this level's game state changes.
            gameContext.game.addStateChangeCallback(MusicPlayer.getInstance().getGameStateCallback());
        }
    }

    /**
     * Main loop body.
     */
    private void mainLoopBody()
    {
        // The timer ticks first, so Timer.getTime later in this frame reflects the current frame.
        Timer.tick();

        // Check for GUI events and exit requested.
        if (Display.isCloseRequested())
        {
            // The early return skips input, drawing and Display.update for this frame; run's loop
            // then sees QUIT and stops.
            appStateSwitcher.setState(AppState.QUIT);

            return;
        }

        // While the window is hidden, each pass only sleeps 200 ms and returns, so nothing is
        // updated or drawn, including the game; an interrupt just ends the sleep early.
        if (!Display.isVisible())
        {
            // Give up the CPU if the window is inactive.
            try
            {
                Thread.sleep(200);
            }
            catch (InterruptedException e)
            {}

            return;
        }

        // Process user input events.
        Gui.getInputDevice().poll();
        // Polling has to come first so the event queue holds this frame's events; shortcuts are
        // handled before the state handler and can switch to QUIT.
        processInputEvents();

        Cheats.process();

        // Main state machine.
        switch (appStateSwitcher.getState())
        {
            case GAME:
            {
                // The game view is processed even while the game is paused, so a paused level
                // keeps being shown.
                if (!gameContext.game.isPaused())
                {
                    gameContext.game.update();
                }

                gameContext.gameView.process();

                if (gameContext.gameView.controlledEnabled())
                {
                    MouseCursor.getInstance().render();
                }

                // Any state other than PLAYING means the level is ending; the timeout counts
                // seconds since the game entered that state, so entering it at 20.0 with now at
                // 26.5 gives 6.5, which is above 6.0, and the timeout has passed;
                // CUTSCENE_COMPLETED skips the delay.
                if (!gameContext.game.getState().equals(GameState.PLAYING))
                {
                    float now = Timer.getTime();
                    boolean timeout = now - gameContext.game.getStateTime() > GAME_COMPLETE_DELAY;

                    if (gameContext.game.getState().equals(GameState.CUTSCENE_COMPLETED))
                    {
                        timeout = true;
                    }

                    switch (gameContext.game.getState())
                    {
                        case COMPLETED:
                        case DEMO_COMPLETED:
                        case CUTSCENE_COMPLETED:
                        {
                            if (timeout)
                            {
                                // Only a real completion records progress: the level is marked
                                // finished, surviving recruits (energy above zero) move up one
                                // rank, play time and score are stored in the profile, and dead
                                // recruits are dropped; demo and cutscene completions skip all of
                                // this.
                                if (gameContext.game.getState().equals(GameState.COMPLETED))
                                {
                                    saveGame.finishLevel(campaign.getName(), gameContext.levelName);
                                    saveGame.setLastFinishedLevel(gameContext.longLevelName);

                                    // Level up recruits.
                                    for (Actor actor : gameContext.game.getActors())
                                    {
                                        if (actor instanceof Recruit && actor.getEnergy().get() > 0.0f)
                                        {
                                            Recruit recruit = (Recruit)actor;

                                            recruit.getIdentity().setRank(recruit.getIdentity().getRank().next());
                                        }
                                    }

                                    gameContext.playStatistics.time = gameContext.game.getTimer().getTime();

                                    Score.computeScore(gameContext.playStatistics);

                                    saveGame.addPlayStatistics(gameContext.playStatistics);
                                    saveGame.removeDeadRecruitIdentities();
                                }

                                // Campaign completion is checked first, so it takes priority over
                                // the demo check when both apply.
                                if (CampaignProgress.campaignCompleted(saveGame, campaign))
                                {
                                    appStateSwitcher.setState(AppState.CAMPAIGN_COMPLETED);
                                }
                                else if (gameContext.game.getState().equals(GameState.DEMO_COMPLETED))
                                {
                                    appStateSwitcher.setState(AppState.DEMO_COMPLETED);
                                }
                                else
                                {
                                    // If the item we just finished was an opening cutscene or the next item is a closing
                                    // cutscene, automatically load the next item. Otherwise show the statistics screen.
                                    boolean wasOpeningCutscene = gameContext.campaignItem.isCutscene && gameContext.campaignItem.isOpening;
                                    boolean isFollowedByCutscene = CampaignProgress.getFollowingItem(campaign, gameContext.campaignItem).isCutscene &&
                                                                   !CampaignProgress.getFollowingItem(campaign, gameContext.campaignItem).isOpening;

                                    // After an opening cutscene, or when the next item is a
                                    // non-opening cutscene, that next item loads right away with
                                    // no statistics screen; otherwise the game is paused and
                                    // statistics are shown, and the level stays alive because
                                    // MISSION_STATISTICS needs it.
                                    if (wasOpeningCutscene || isFollowedByCutscene)
                                    {
                                        gameContext.destroy();
                                        loadCampaignItem(CampaignProgress.getFollowingItem(campaign, gameContext.campaignItem));
                                    }
                                    else
                                    {
                                        gameContext.game.pause();
                                        appStateSwitcher.setState(AppState.MISSION_STATISTICS);
                                    }
                                }
                            }
                            else
                            {
                                // Only while waiting after COMPLETED, the game timer speeds up
                                // linearly with elapsed time: the scale is 1 + 5 × seconds, so 1 s
                                // gives 6, 3 s gives 16, and just before the 6 s timeout it is
                                // about 31.
                                if (gameContext.game.getState().equals(GameState.COMPLETED))
                                {
                                    // NOTE: fast forward a little after finishing a mission.
                                    gameContext.game.getTimer().setTimeScale(1.0f + 5.0f *
                                               (now - gameContext.game.getStateTime()));
                                }
                            }
                        }
                        break;
                        case FAILED:
                        {
                            // A failed level waits out the same delay before leaving; this break
                            // only exits the inner switch.
                            if (!timeout)
                            {
                                break;
                            }

                            // Remove dead recruits during a failed level.
                            saveGame.removeDeadRecruitIdentities();

                            // Moving to the play menu releases the level through onStateChange;
                            // unlike COMPLETED, nothing is marked finished, and only the dead
                            // recruits are dropped from the profile.
                            appStateSwitcher.setState(AppState.PLAY_MENU);
                        }
                        break;
                        case CANCELLED:
                        {
                            Logger.getRootLogger().debug("Cancelling game");

                            // A cancelled game leaves at once, with no delay and no change to the
                            // profile.
                            appStateSwitcher.setState(AppState.PLAY_MENU);
                        }
                        break;
                        default:
                        break;
                    }
                }
            }
            break;
            case LOAD_GAME:
            {
                processLoadGame();
                // Menu-like states draw the mouse cursor every frame after their own processing,
                // while the game draws it only when its view allows control.
                MouseCursor.getInstance().render();
            }
            break;
            case SAVE_GAME:
            {
                processSaveGame();
                MouseCursor.getInstance().render();
            }
            break;
            case LEVEL_SELECT:
            {
                processLevelSelect();
                MouseCursor.getInstance().render();
            }
            break;
            case DEMO_COMPLETED:
            {
                // These screens receive the switcher and decide for themselves when to change
                // state.
                DemoCompletedScreen.process(appStateSwitcher);
            }
            break;
            case CAMPAIGN_COMPLETED:
            {
                CampaignCompletedScreen.process(appStateSwitcher);
            }
            break;
            case NAG_SCREEN:
            {
                // If UnlockQuick.unlock succeeds, the state jumps to UNLOCKED, whose fixed
                // transition leads to the main menu, and the nag screen is not processed in this
                // frame.
                if (UnlockQuick.unlock())
                {
                    appStateSwitcher.setState(AppState.UNLOCKED);
                }
                else
                {
                    NagScreen.process(appStateSwitcher);
                    MouseCursor.getInstance().render();
                }
            }
            break;
            case UNLOCK:
            {
                UnlockScreen.process(appStateSwitcher);
                MouseCursor.getInstance().render();
            }
            break;
            case UNLOCKED:
            {
                // UnlockedScreen, OptionsScreen and the editor views return true when done, and
                // next() then follows the transition set for the current state.
                if (UnlockedScreen.process())
                {
                    appStateSwitcher.next();
                }

                MouseCursor.getInstance().render();
            }
            break;
            case OPTIONS:
            {
                if (OptionsScreen.process())
                {
                    appStateSwitcher.next();
                }

                MouseCursor.getInstance().render();
            }
            break;
            case SAVE_GAME_DIALOG:
            {
                processSaveGameDialog();
                MouseCursor.getInstance().render();
            }
            break;
            case MAIN_MENU:
            {
                processMainMenu();
                MouseCursor.getInstance().render();
            }
            break;
            case PLAY_MENU:
            {
                processPlayMenu();
                MouseCursor.getInstance().render();
            }
            break;
            case INTRO:
            {
                Intro.process(appStateSwitcher);
            }
            break;
            case LOADING:
            {
                processLoading();
            }
            break;
            case MISSION_OBJECTIVES:
            {
                String[] objectives;

                // Objectives come from the win trigger's text, one line per objective; when there
                // is no trigger or no text, the screen gets the single entry "NONE".
                if (gameContext.game.getTriggerWin() != null &&
                    gameContext.game.getTriggerWin().toString() != null)
                {
                    objectives = gameContext.game.getTriggerWin().toString().split("\n");
                }
                else
                {
                    objectives = new String[]{ "NONE" };
                }

                ArrayList<RecruitIdentity> recruitIdentities = new ArrayList<RecruitIdentity>();

                // Every recruit is listed, whatever its energy, so the objectives screen shows the
                // whole team.
                for (Actor actor : gameContext.game.getActors())
                {
                    if (actor instanceof Recruit)
                    {
                        recruitIdentities.add(((Recruit)actor).getIdentity());
                    }
                }

                // Tells the screen whether the background map search is still running.
                boolean loading = mapSearchThread.isAlive();

                MissionObjectivesScreen.process(appStateSwitcher, gameContext.longLevelName,
                                                objectives, recruitIdentities, loading);
            }
            break;
            case MISSION_STATISTICS:
            {
                processMissionStatisticsScreen();
            }
            break;
            case CAMPAIGN_STATISTICS:
            {
                processCampaignStatisticsScreen();
            }
            break;
            case CREDITS:
            {
                CreditsScreen.process(appStateSwitcher);
            }
            break;
            case LEVEL_EDITOR:
            {
                if (editorView.process())
                {
                    appStateSwitcher.next();
                }
                MouseCursor.getInstance().render();
            }
            break;
            case SPRITE_EDITOR:
            {
                if (spriteEditorView.process())
                {
                    appStateSwitcher.next();
                }
                MouseCursor.getInstance().render();
            }
            break;
            case LEVEL_CAPTURE:
            {
                levelCaptureView.process();

                // The capture view reports its own state: DONE returns to the main menu through
                // the fixed transition, and the cursor is drawn only while the view is picking a
                // level.
                switch(levelCaptureView.state)
                {
                    case DONE:
                        appStateSwitcher.next();
                    break;
                    case LEVEL_SELECT:
                        MouseCursor.getInstance().render();
                    break;
                    default :
                    break;
                }
            }
            break;
            default:
            break;
        }

        FpsCounter.tick();
        FpsCounter.render();

        ScreenshotWriter.update();
        // The fader is updated every frame and its color applied to the whole renderer, which is
        // how screen transitions fade.
        colorFader.update();

        Renderer.setGlobalColor(colorFader.getCurrentColor());

        Notification.update();
        NotificationTextRenderer.getInstance().update();

        Console.render();

        // Rounded corners are drawn only in fullscreen and never during level capture.
        if (Window.isFullscreen() && !appStateSwitcher.getState().equals(AppState.LEVEL_CAPTURE))
        {
            RoundedCorners.render();
        }

        Renderer.render();

        OverlayRenderer.render();

        // The frame rate is capped at Game.FPS only when the sync_fps preference is on and the
        // state is not LOADING, so loading frames run uncapped.
        boolean isLoading = appStateSwitcher.getState().equals(AppState.LOADING);
        boolean syncFps = Preferences.getInstance().get("sync_fps").toBoolean();

        if (!isLoading && syncFps)
        {
            Display.sync(Game.FPS);
        }

        // Display.update comes after all drawing so the whole frame is presented at once; music
        // and sound are updated after it, once per frame.
        Display.update();

        MusicPlayer.getInstance().update();
        SoundManager.getInstance().update();

        Sys.getTimerResolution();
    }

    /**
     * Mission statistics body
     */
    private void processMissionStatisticsScreen()
    {
        // The level view keeps being processed behind the statistics screen, which is why the
        // level must survive in this state.
        gameContext.gameView.process();

        MissionStatisticsScreenResult result = MissionStatisticsScreen.process(gameContext.longLevelName,
                                                               gameContext.playStatistics);

        switch (result)
        {
            case GAME:
            {
                // The finished context is destroyed before the next opening item is loaded into a
                // new one.
                gameContext.destroy();
                loadCampaignItem(CampaignProgress.getNextOpeningItem(saveGame, campaign));
            }
            break;
            case PLAY_MENU:
            {
                appStateSwitcher.setState(AppState.PLAY_MENU);
            }
            break;
            default:
            break;
        }
    }

    /**
     * Campaign statistics body.
     */
    private void processCampaignStatisticsScreen()
    {
        // Returns true once dismissed, and next() then moves on to CREDITS.
        boolean result = CampaignStatisticsScreen.process(saveGame.getPlayStatistics());

        if (result)
        {
            appStateSwitcher.next();
        }
    }

    /**
     * Load game body.
     */
    private void processLoadGame()
    {
        // The slot list was read from storage in onStateChange on entering LOAD_GAME; choosing a
        // slot makes it the active profile and opens the play menu.
        SaveGameScreenResult result = SaveGameScreen.process(saveGameSlots, false);

        switch (result)
        {
            case CANCEL:
            {
                appStateSwitcher.setState(AppState.MAIN_MENU);
            }
            break;
            case SELECTED:
            {
                saveGame = saveGameSlots.get(SaveGameScreen.selectedSaveSlot);
                appStateSwitcher.setState(AppState.PLAY_MENU);
            }
            break;
            default:
            break;
        }
    }

    /**
     * Save game body.
     */
    private void processSaveGame()
    {
        SaveGameScreenResult result = SaveGameScreen.process(saveGameSlots, true);

        switch (result)
        {
            case CANCEL:
            {
                // next() follows the SAVE_GAME transition set by whichever screen opened this one,
                // either the play menu or the save prompt.
                appStateSwitcher.next();
            }
            break;
            case SELECTED:
            {
                Calendar time = Calendar.getInstance();

                // The profile is time-stamped before it is stored.
                saveGame.setTime(time);

                int index = SaveGameScreen.selectedSaveSlot;

                // An index inside the list overwrites that slot, and any index beyond it appends;
                // with 3 slots, index 1 replaces the second profile in place, while index 5
                // becomes 3 and adds a fourth.
                if (index < saveGameSlots.size())
                {
                    // Remove selected item, and replace it with the saved version.
                    saveGameSlots.remove(index);
                }
                else
                {
                    index = saveGameSlots.size();
                }

                saveGameSlots.add(index, saveGame);
                // The whole slot list is written back, not just the chosen slot.
                SaveGameStorage.save(saveGameSlots);

                Notification.notify("Game saved.", NotificationDelay.SHORT);
                appStateSwitcher.next();

            }
            break;
            default:
            break;
        }
    }

    /**
     * Processes input events (shortcuts, etc..)
     */
    private void processInputEvents()
    {
        // Shortcuts react to key presses in every state; Q quits only while left Control is held.
        for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue())
        {
            if (inputEvent.type.equals(InputEventType.KEY_PRESS))
            {
                switch (inputEvent.key)
                {
                    case Keyboard.KEY_Q:
                    {
                        if (Gui.getInputDevice().isKeyDown(Keyboard.KEY_LCONTROL))
                        {
                            appStateSwitcher.setState(AppState.QUIT);
                        }
                    }
                    break;
                    case Keyboard.KEY_RETURN:
                    {
                        // Either Alt key plus Enter toggles fullscreen, and keyboard repeat is
                        // reset after the switch.
                        if (Keyboard.isKeyDown(Keyboard.KEY_LMENU) ||
                            Keyboard.isKeyDown(Keyboard.KEY_RMENU))
                        {
                            Window.toggleFullscreen();
                            Gui.getInputDevice().resetKeyboardRepeat();
                        }
                    }
                    break;
                    case Keyboard.KEY_O:
                    {
                        if (Debug.enabled())
                        {
                            OverlayRenderer.toggle();
                        }
                    }
                    break;
                    case Keyboard.KEY_F:
                    {
                        FpsCounter.toggle();
                    }
                    break;
                    case Keyboard.KEY_F5:
                    {
                        ScreenshotWriter.takeScreenshot();
                    }
                    break;
                    case Keyboard.KEY_GRAVE:
                    {
                        // Toggle the console window if debugging is enabled.
                        if (Debug.enabled())
                        {
                            Console.toggle();
                        }
                    }
                    break;
                    default:
                    break;
                }
            }
        }

        // The cursor follows the input device's mouse position every frame, after the events have
        // been handled.
        MouseCursor.getInstance().setPosition(Gui.getInputDevice().getMousePosition());
    }

    /**
     * Loading screen body.
     */
    private void processLoading()
    {
        // The bar is drawn before the manager updates; once PreloadManager.update reports
        // completion, next() goes to the target chosen in initAppStates, which is the intro, the
        // nag screen or the main menu.
        loadingBar.render();

        if (PreloadManager.getInstance().update())
        {
            appStateSwitcher.next();
        }
    }

    /**
     * App state machine callback.
     * @param previous previous state.
     * @param next next state.
     */
    @Override
    public void onStateChange(AppState previous, AppState next)
    {
        // Entering any state in appStateFadeIn restarts the fade.
        if (appStateFadeIn.contains(next))
        {
            colorFader.reset();
        }

        // Switch out of the game and release game resources on any state besides: game, mission objectives and stats.
        boolean levelNeeded = false;

        switch (next)
        {
            case GAME:
            case MISSION_OBJECTIVES:
            case MISSION_STATISTICS:
                levelNeeded = true;
                break;
            default:
                break;
        }

        // The level survives only into GAME, MISSION_OBJECTIVES and MISSION_STATISTICS; any other
        // target prints its statistics, destroys it and clears the field.
        if (gameContext != null && !levelNeeded)
        {
            gameContext.game.printStatistics();

            gameContext.destroy();
            gameContext = null;
        }

        Logger.getRootLogger().debug("appState=" + next.toString());

        // Disable overlay by default.
        if (OverlayRenderer.enabled())
        {
            // The overlay is turned off on every state change; the editor cases below turn it back
            // on.
            OverlayRenderer.toggle();
        }

        MenuHide.reset();

        switch (next)
        {
            case GAME:
            {
                // Relies on gameContext being set, which holds because GAME is reached only from
                // loadCampaignItem or from the objectives screen, both of which have a live level.
                gameContext.game.resume();
            }
            break;
            case LOAD_GAME:
            case SAVE_GAME:
            {
                // Slots are read from storage again each time a load or save screen opens, so a
                // save is always placed into the current stored list.
                saveGameSlots = SaveGameStorage.load();
            }
            break;
            case CAMPAIGN_COMPLETED:
            {
                CampaignCompletedScreen.reset();
            }
            break;
            case UNLOCK:
            {
                UnlockScreen.scanClipboard();
            }
            break;
            case MAIN_MENU:
            {
                // Each visit to the main menu starts a fresh profile and discards the previous one
                // unless it was saved.
                saveGame = new SaveGame();
            }
            break;
            case LOADING:
            {
                // The preloaders are registered and initialized before the loading bar is built on
                // the same manager.
                initPreloaders();

                loadingBar = new LoadingBar(PreloadManager.getInstance());
            }
            break;
            case MISSION_OBJECTIVES:
                Notification.clear();
            break;
            case LEVEL_EDITOR:
            {
                if (!OverlayRenderer.enabled())
                {
                    OverlayRenderer.toggle();
                }

                editorView = new EditorView();
            }
            break;
            case SPRITE_EDITOR:
            {
                if (!OverlayRenderer.enabled())
                {
                    OverlayRenderer.toggle();
                }

                spriteEditorView = new SpriteEditorView();
            }
            break;
            case LEVEL_CAPTURE:
            {
                // A new capture view is built each time LEVEL_CAPTURE is entered.
                levelCaptureView = new LevelCaptureView();
            }
            break;
            default:
            break;
        }
    }

    /**
     * Creates preloaders and registers them to the preload manager.
     */
    private void initPreloaders()
    {
        // Every preloader, including the sound manager, is registered with the shared manager
        // before initialize is called once; processLoading then drives the manager through update
        // every frame.
        PreloadManager.getInstance().addProgressCallback(new PreloadProgressCallbackLogger());
        PreloadManager.getInstance().addPreloader(SpriteLoader.getInstance());
        PreloadManager.getInstance().addPreloader(FontPreloader.getInstance());
        PreloadManager.getInstance().addPreloader(FrameSequenceLoader.getInstance());
        PreloadManager.getInstance().addPreloader(LevelParserPreloader.getInstance());
        PreloadManager.getInstance().addPreloader(RecruitRankPreloader.getInstance());
        PreloadManager.getInstance().addPreloader(DialogPreloader.getInstance());
        PreloadManager.getInstance().addPreloader(CutscenePreloader.getInstance());
        PreloadManager.getInstance().addPreloader(SoundManager.getInstance());
        PreloadManager.getInstance().addPreloader(MenuBackgroundPreloader.getInstance());

        PreloadManager.getInstance().initialize();
    }
}
