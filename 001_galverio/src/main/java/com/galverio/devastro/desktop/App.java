/*
 * Desktop entry point. The constructor installs directories, resources, logging, product and
 * system info, and loads video settings. play() then opens the LWJGL window and sets up rendering,
 * input, audio, the app-state switcher and preloads, and runs mainLoopBody until the state becomes
 * QUIT. The constructor must run first, because play reads Product and VideoSettings from
 * Dependency. App also listens for state changes, choosing the fade for each state and keeping or
 * destroying the game.
 */
package com.galverio.devastro.desktop;

import com.galverio.devastro.common.AppState;
import com.galverio.devastro.common.CampaignCompleted;
import com.galverio.devastro.common.CampaignProgressScreen;
import com.galverio.devastro.common.CampaignStatistics;
import com.galverio.devastro.common.Cheats;
import com.galverio.devastro.common.ColorFader;
import com.galverio.devastro.common.Credits;
import com.galverio.devastro.common.Dictionary;
import com.galverio.devastro.common.FpsCounter;
import com.galverio.devastro.common.GameAppState;
import com.galverio.devastro.common.GameHost;
import com.galverio.devastro.common.Gui;
import com.galverio.devastro.common.LoadGameState;
import com.galverio.devastro.common.Loading;
import com.galverio.devastro.common.LoadingBar;
import com.galverio.devastro.common.MainMenuState;
import com.galverio.devastro.common.MenuHide;
import com.galverio.devastro.common.MissionObjectives;
import com.galverio.devastro.common.MissionStatistics;
import com.galverio.devastro.common.MouseCursor;
import com.galverio.devastro.common.Music;
import com.galverio.devastro.common.Notification;
import com.galverio.devastro.common.NotificationTextRenderer;
import com.galverio.devastro.common.PlayMenuState;
import com.galverio.devastro.common.PreloadMenuBackground;
import com.galverio.devastro.common.PreloadSprites;
import com.galverio.devastro.common.ProductDevastro;
import com.galverio.devastro.common.Renderer;
import com.galverio.devastro.common.RoundedCorners;
import com.galverio.devastro.common.SaveGameDialogState;
import com.galverio.devastro.common.SaveGameState;
import com.galverio.devastro.common.ScreenshotWriter;
import com.galverio.devastro.common.SoundTest;
import com.galverio.devastro.common.StateChangeCallback;
import com.galverio.devastro.common.StateSwitcher;
import com.galverio.engine.common.Color;
import com.galverio.engine.common.Dependency;
import com.galverio.engine.common.Devconfig;
import com.galverio.engine.common.Dir;
import com.galverio.engine.common.Display;
import com.galverio.engine.common.ImageIo;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.LogOutputFile;
import com.galverio.engine.common.LogOutputSystem;
import com.galverio.engine.common.Mixer;
import com.galverio.engine.common.MusicPlayer;
import com.galverio.engine.common.PreloadSound;
import com.galverio.engine.common.Preloader;
import com.galverio.engine.common.Product;
import com.galverio.engine.common.Realtime;
import com.galverio.engine.common.Resources;
import com.galverio.engine.common.ResourcesDesktop;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundLoader;
import com.galverio.engine.common.SystemInfo;
import com.galverio.engine.common.VideoSettings;
import com.galverio.engine.desktop.DirDesktop;
import com.galverio.engine.desktop.DisplayLwjgl;
import com.galverio.engine.desktop.ImageIoDesktop;
import com.galverio.engine.desktop.MixerDesktop;
import com.galverio.engine.desktop.MusicPlayerDesktop;
import com.galverio.engine.desktop.RealtimeDesktop;
import com.galverio.engine.desktop.SoundClipFactoryDesktop;
import com.galverio.engine.desktop.SoundLoaderOpenAL;

import java.io.File;
import java.util.HashSet;

import org.lwjgl.system.Pointer;

public class App implements Runnable, StateChangeCallback<AppState> {
	/**
	 * Holds the states that get a fade via ColorFader.reset(); every other state gets force() in
	 * updateColorFader.
	 */
	private HashSet<AppState> appStateFadeIn;
	private StateSwitcher<AppState> appStateSwitcher;
	/**
	 * Assigned in play() and read by applyScreenSize and the main loop, so it is null until play
	 * runs.
	 */
	public static DisplayLwjgl window;
	private GameHost gameHost;

	/**
	 * This only prints to standard error, so each caller returns from play itself to stop startup.
	 */
	private static void fatal(Product product, String message) {
		System.err.println(product.getTitle() + ": " + message);
	}

	public static void main(String[] args) {
		App app = new App();
		app.run();
	}

	public App() {
		// Dir must be set before the log file is opened below, because its path comes from
		// Dir.instance.logs().
		Dir.instance = new DirDesktop();
		Resources.instance = new ResourcesDesktop();
		// Standard output threshold: PRIORITY_DEBUG in debug builds, PRIORITY_ERROR otherwise.
		Log.addOutput(
				new LogOutputSystem(Devconfig.debug() ? Log.PRIORITY_DEBUG : Log.PRIORITY_ERROR));

		// Create default instances of the services.
		Dependency.add(Product.class, new ProductDevastro());
		// Product is registered on the previous line because updateSystemInfo reads it back from
		// Dependency.
		Dependency.add(SystemInfo.class, new SystemInfo());
		updateSystemInfo();

		// If the log directory or file cannot be created, the error is logged and startup
		// continues with only the standard output log.
		try {
			new File(Dir.instance.logs()).mkdirs();
			Log.addOutput(new LogOutputFile(Dir.instance.logs() + "log.txt",
					Devconfig.debug() ? Log.PRIORITY_DEBUG : Log.PRIORITY_INFO));
		} catch (Exception exception) {
			Log.error("Error opening log file", exception);
		}

		// Done last so that play() finds a VideoSettings registered and loaded.
		loadVideoSettings();
	}

	private void updateSystemInfo() {
		try {
			// Entries are added in sequence, so an exception logs an error and skips the entries
			// after the failing one.
			SystemInfo si = Dependency.get(SystemInfo.class);
			Product product = Dependency.get(Product.class);
			si.add("osName", System.getProperty("os.name"));
			si.add("osVersion", System.getProperty("os.version").trim());
			// sun.cpu.isalist defaults to empty, and trim removes the trailing space this leaves;
			// "amd64 " becomes "amd64".
			si.add("osArch", (System.getProperty("os.arch") + " " + System.getProperty("sun.cpu.isalist", "")).trim());
			si.add("productId", product.getId());
			si.add("productVersion", product.getVersion());
			si.add("javaRuntimeName", System.getProperty("java.vm.name"));
			si.add("javaRuntimeVersion", System.getProperty("java.vm.version"));
			si.add("availableProcessors", String.valueOf(Runtime.getRuntime().availableProcessors()));
			// A pointer size of 8 bytes marks a 64-bit process.
			si.add("is64bit", Pointer.POINTER_SIZE == 8 ? "1" : "0");
		} catch (Exception exception) {
			Log.error("Error retrieving system information", exception);
		}
	}

	@Override
	public void run() {
		play();
	}

	protected void loadVideoSettings() {
		VideoSettings videoSettings = Dependency.get(VideoSettings.class);
		// An already registered VideoSettings is reused. Otherwise a new one is created and
		// registered, and either one is then loaded from Video.txt in the preferences directory.
		if (videoSettings == null) {
			videoSettings = new VideoSettings();
			Dependency.add(VideoSettings.class, videoSettings);
		}
		videoSettings.load(Dir.instance.preferences() + "Video.txt");
	}

	public void play() {
		Realtime.instance = new RealtimeDesktop();
		ImageIo.instance = new ImageIoDesktop();
		// The switcher starts at NONE, and LOADING is set only after all callbacks are registered,
		// so the first state change reaches them.
		appStateSwitcher = new StateSwitcher<AppState>(AppState.NONE);

		Dictionary.initialize();

		window = new DisplayLwjgl();
		Dependency.add(Display.class, window);
		Product product = Dependency.get(Product.class);
		// On either window failure the method returns before the main loop, and the error is
		// logged and printed.
		if (!window.initialize()) {
			Log.error("Window.initialize() failed");
			fatal(product, "Failed to initialize video");
			return;
		}

		VideoSettings videoSettings = Dependency.get(VideoSettings.class);
		// The 800 by 600 size requested here matches the renderer's virtual size set below.
		boolean result = window.open(videoSettings.fullscreenEnabled, false, 800, 600, 60);
		if (!result) {
			Log.error("Window.open() failed");
			fatal(product, "Failed to open game window");
			return;
		}

		Renderer.instance = new RendererDesktop();
		Renderer.instance.initialize();
		// Drawing uses an 800 by 600 virtual space, which the renderer maps onto the window's
		// physical size.
		Renderer.instance.setVirtualSize(800, 600);
		Renderer.instance.setPhysicalSize(window.width(), window.height());
		Renderer.instance.setupOrthoView();
		Input.keyboard = window.createKeyboard();
		Input.mouse = window.createMouse(false);
		Input.mouse.hideNativeCursor();
		// This must come after Input.mouse is created, because it passes the virtual and physical
		// sizes and margins to the mouse.
		applyScreenSize();

		Notification.setTextRenderer(NotificationTextRenderer.getInstance());
		
		Mixer.instance = new MixerDesktop();
		Mixer.instance.initialize(32);
		SoundLoaderOpenAL fileLoader = new SoundLoaderOpenAL();
		fileLoader.initialize(512);
		fileLoader.replaceWavWithOgg = true;
		SoundLoader.instance = fileLoader;
		SoundClipFactory.instance = new SoundClipFactoryDesktop();
		MusicPlayer.instance = new MusicPlayerDesktop();

		appStateFadeIn = new HashSet<AppState>();
		// gameHost must exist before initAppStates, because most state callbacks take it.
		gameHost = new GameHost(appStateSwitcher);
		initAppStates();

		Preloader.reset();
		Preloader.add(new PreloadSprites("res/sprites/", "res/preloads/sprites.txt"));
		Preloader.add(new PreloadSound("res/sound/", "res/preloads/sounds.txt"));
		Preloader.add(new PreloadMenuBackground());

		// The loop runs until some path sets QUIT: a window close request, Ctrl+Q, or the switcher
		// itself.
		appStateSwitcher.setState(AppState.LOADING);
		while (!appStateSwitcher.getState().equals(AppState.QUIT)) {
			mainLoopBody();
		}

		// This is reached only after the main loop ends with QUIT.
		window.destroy();
	}

	private void initAppStates() {
		// Only these three states start a fresh fade when entered.
		appStateFadeIn.add(AppState.GAME);
		appStateFadeIn.add(AppState.MISSION_OBJECTIVES);
		appStateFadeIn.add(AppState.CAMPAIGN_COMPLETED);

		// Each call pairs a state with the state that follows it. The pairs form chains such as
		// CAMPAIGN_COMPLETED to CAMPAIGN_STATISTICS to CREDITS to MAIN_MENU.
		appStateSwitcher.setTransition(AppState.GAME, AppState.PLAY_MENU);
		appStateSwitcher.setTransition(AppState.LOADING, AppState.MAIN_MENU);
		appStateSwitcher.setTransition(AppState.MAIN_MENU, AppState.QUIT);
		appStateSwitcher.setTransition(AppState.MISSION_OBJECTIVES, AppState.GAME);
		appStateSwitcher.setTransition(AppState.CAMPAIGN_COMPLETED, AppState.CAMPAIGN_STATISTICS);
		appStateSwitcher.setTransition(AppState.CAMPAIGN_STATISTICS, AppState.CREDITS);
		appStateSwitcher.setTransition(AppState.CREDITS, AppState.MAIN_MENU);
		appStateSwitcher.setTransition(AppState.CAMPAIGN_PROGRESS, AppState.PLAY_MENU);
		appStateSwitcher.setTransition(AppState.SOUND_TEST, AppState.MAIN_MENU);

		// Both listeners hear every state change, so App's onStateChange and Music react to the
		// same switch.
		appStateSwitcher.addChangeCallback(this);
		appStateSwitcher.addChangeCallback(Music.getInstance().getAppStateCallback());

		appStateSwitcher.addStateCallback(AppState.MAIN_MENU, new MainMenuState(gameHost));
		appStateSwitcher.addStateCallback(AppState.PLAY_MENU, new PlayMenuState(gameHost));
		appStateSwitcher.addStateCallback(AppState.SAVE_GAME_DIALOG, new SaveGameDialogState());
		appStateSwitcher.addStateCallback(AppState.SAVE_GAME, new SaveGameState(gameHost));
		appStateSwitcher.addStateCallback(AppState.LOAD_GAME, new LoadGameState(gameHost));
		// The LOADING state is the one active when the loop starts; the 16 is passed to Loading as
		// is.
		appStateSwitcher.addStateCallback(AppState.LOADING, new Loading(16, new LoadingBar()));
		appStateSwitcher.addStateCallback(AppState.CAMPAIGN_COMPLETED, new CampaignCompleted());
		appStateSwitcher.addStateCallback(AppState.CAMPAIGN_STATISTICS, new CampaignStatistics(gameHost));
		appStateSwitcher.addStateCallback(AppState.GAME, new GameAppState(gameHost));
		appStateSwitcher.addStateCallback(AppState.MISSION_OBJECTIVES, new MissionObjectives(gameHost));
		appStateSwitcher.addStateCallback(AppState.MISSION_STATISTICS, new MissionStatistics(gameHost));
		appStateSwitcher.addStateCallback(AppState.CREDITS, new Credits());
		appStateSwitcher.addStateCallback(AppState.CAMPAIGN_PROGRESS, new CampaignProgressScreen(gameHost));
		appStateSwitcher.addStateCallback(AppState.SOUND_TEST, new SoundTest());
	}

	/**
	 * Called at startup and again whenever the window reports a resize, so the projection and
	 * mouse mapping follow the new window size.
	 */
	private void applyScreenSize() {
		Renderer.instance.setPhysicalSize(window.width(), window.height());
		Renderer.instance.setupOrthoView();
		Input.mouse.setScreenSize(Renderer.instance.width(), Renderer.instance.height(),
				Renderer.instance.physicalWidth(), Renderer.instance.physicalHeight(),
				Renderer.instance.physicalMargin(), Renderer.instance.physicalMarginY());
	}

	private void mainLoopBody() {
		// Time advances first, so everything in this frame sees the same tick.
		Realtime.instance.tick();

		if (window.resized()) {
			applyScreenSize();
		}

		// On a close request the rest of the frame is skipped, and the loop condition then ends
		// play().
		if (window.closeRequested()) {
			this.appStateSwitcher.setState(AppState.QUIT);
			return;
		}

		// The queue is cleared before polling, so processInputEvents sees only this frame's
		// events.
		Input.queue.clear();
		Input.keyboard.poll();
		Input.mouse.poll();
		Input.keyboard.update();
		Input.mouse.update();
		processInputEvents();

		Cheats.process();

		// State logic runs after input and cheats, so it sees this frame's key presses.
		appStateSwitcher.update();

		FpsCounter.tick();
		FpsCounter.render();

		ScreenshotWriter.update();

		Notification.update();
		NotificationTextRenderer.getInstance().update();

		if (window.fullscreen()) {
			// Rounded corners are drawn only in fullscreen mode.
			RoundedCorners.render();
		}

		// Rendering runs after all state and overlay updates of the frame have queued their
		// drawing.
		Renderer.instance.update();
		Renderer.instance.render();

		MusicPlayer.instance.update();
		Mixer.instance.update();

		boolean isLoading = appStateSwitcher.getState().equals(AppState.LOADING);
		// The frame rate is not capped while loading.
		if (!isLoading) {
			window.sync(60);
		}
		window.update();
	}

	private void processInputEvents() {
		for (InputEvent ev : Input.queue) {
			if (ev.type.equals(InputEventType.KEY_PRESS)) {
				// 29: left control
				boolean ctrl = Input.keyboard.isKeyDown(29);
				switch (ev.key) {
					case 16: { // Q
						if (ctrl) {
							this.appStateSwitcher.setState(AppState.QUIT);
						}
						break;
					}
					case 33: { // F
						// The FPS counter toggles only when Gui.anyActive() is false.
						if (!Gui.anyActive()) {
							FpsCounter.toggle();
						}
						break;
					}
					case 63: { // F5
						ScreenshotWriter.takeScreenshot();
						break;
					}
				}
			}
		}
		// This runs every frame, even with no events, so the cursor sprite always matches the
		// mouse.
		MouseCursor.setPosition(Input.mouse.x(), Input.mouse.y());
	}

	@Override
	public void onStateChange(AppState oldState, AppState newState) {
		// The fade and the notification margin are reset on every state change, whatever the old
		// state was.
		updateColorFader(newState);
		updateNotificationTextRenderer();

		switch (newState) {
			case GAME:
			case MISSION_OBJECTIVES:
			// These three states keep the running game and reset its view. Any other state
			// destroys the game, so moving from GAME to PLAY_MENU drops the current game.
			case MISSION_STATISTICS: {
				gameHost.resetGameView();
				break;
			}
			default: {
				gameHost.destroyGame();
				break;
			}
		}
		Log.debug("appState=" + newState.toString());
		// MenuHide is reset on every change, so no hidden-menu state carries into the new state.
		MenuHide.reset();
	}

	private void updateNotificationTextRenderer() {
		NotificationTextRenderer.getInstance().setMarginBottom(NotificationTextRenderer.MARGIN_BOTTOM_DEFAULT);
	}

	private void updateColorFader(AppState newState) {
		Renderer.instance.getColorFader().setStepSize(ColorFader.STEP_SIZE_APPSTATE_CHANGE);
		// Both fader colors are set on every change, from transparent black to opaque white.
		Renderer.instance.getColorFader().setColors(new Color(0.0f, 0.0f, 0.0f, 0.0f), new Color(1.0f, 1.0f, 1.0f, 1.0f));
		// GAME, MISSION_OBJECTIVES and CAMPAIGN_COMPLETED call reset(); every other state calls
		// force().
		if (appStateFadeIn.contains(newState)) {
			Renderer.instance.getColorFader().reset();
		} else {
			Renderer.instance.getColorFader().force();
		}
	}
}
