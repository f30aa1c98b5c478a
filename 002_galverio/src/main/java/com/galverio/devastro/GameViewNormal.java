/*
 * Drives one frame of normal play for a game: it ticks the recorded player controller, renders
 * actors, runs the abort and pause dialogs, and, while the game is unpaused and this view is hot
 * in the GUI, turns mouse and key events into controller commands. The camera switcher follows the
 * controlled player's last position, and when that player dies the view waits a fixed delay before
 * handing control to the first free recruit. The game calls back into this view on state changes,
 * and each game state picks the centered text and the curtain shown. The hint and centered text
 * renderers are cleared after every frame, so their text must be set again each frame.
 */
package com.galverio.devastro;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class GameViewNormal implements GameView, StateChangeCallback<GameState> {
	
	private static String TEXT_COMPLETED = "Mission completed!";
	private static String TEXT_DEMO_COMPLETED = "End of demo!";
	private static String TEXT_FAILED = "Try again!";
	/**
	 * Window, in Timer.getTime() units, for pairing a right press with a left press, and the time
	 * the right button must be held before shooting starts.
	 */
	private static float MOUSE_BUTTON_COMBO_DELAY = 0.067f;
	/**
	 * Delay, in game timer units, between losing the controlled player and searching for a new
	 * recruit.
	 */
	private static float PAUSE_BEFORE_CONTROLLER_SWITCH = 2.6f;
	
	private Game game;
	private CameraSwitcher cameraSwitcher;
	private int cameraPlayerTrack;
	private int cameraCutscene;
	private GuiId id;
	private ControllerRecorder controller;
	private Point lastPlayerPosition;
	/**
	 * Zero means no loss time has been stamped yet.
	 */
	private float timeControlledPlayerGone = 0.0f;
	private TeamSelectBar teamSelectBar;
	private CutsceneCurtain cutsceneCurtain;
	private boolean abortDialog = false;
	private boolean pauseDialog = false;
	private boolean controllerEnabled = true;
	private float timeRightMousePressed;
	private boolean showObjectives = false;
	private TextRenderer hintTextRenderer;
	private TextRenderer centeredTextRenderer;
	private Point hintTextRendererPosition = new Point(20, 20);
	private ComicsTextRenderer objectivesTextRenderer;
	private SharedInventory sharedInventory;
	private String levelName;
	
	public GameViewNormal(GuiId id, Game game, SharedInventory sharedInventory, String levelName) {
		this.game = game;
		this.id = id;
		this.sharedInventory = sharedInventory;
		this.levelName = levelName;
		this.cameraSwitcher = new CameraSwitcher(game.getMap());
		// The free-look camera's index is not kept, so it is reached only by cycling with the
		// debug C key.
		this.cameraPlayerTrack = cameraSwitcher.addCamera(new CameraTargetTrack()); // track player
		this.cameraCutscene = cameraSwitcher.addCamera(new CameraManual()); // for cutscenes
		cameraSwitcher.addCamera(new CameraFreeLook());
		this.controller = new ControllerRecorder(new ControllerNormal());
		this.hintTextRenderer = new ComicsTextRenderer(ComicsTextType.CAPTION);
		this.centeredTextRenderer = new ComicsTextRenderer(ComicsTextType.CAPTION);
		this.teamSelectBar = new TeamSelectBar(game.getTeamList(), hintTextRenderer);
		this.cutsceneCurtain = new CutsceneCurtain();
		game.addStateChangeCallback(this);
		enableController();
	}
	
	@Override
	public boolean controlledEnabled() {
		return controllerEnabled;
	}

	@Override
	public void enableController() {
		controllerEnabled = true;
	}

	@Override
	public void disableController() {
		controllerEnabled = false;
	}
	
	@Override
	public Camera getCurrentCamera() {
		return cameraSwitcher.getCurrentCamera();
	}
	
	@Override
	public void selectPlayerTrackCamera() {
		this.cameraSwitcher.select(cameraPlayerTrack);
	}

	@Override
	public void selectCutsceneCamera() {
		this.cameraSwitcher.select(cameraCutscene);
	}

	@Override
	public void destroy() {
		controller.destroy();
		Gui.makeActive(null);
		Gui.makeHot(null);
	}
	
	@Override
	public Controller getController() {
		return controller;
	}
	
	/**
	 * Returns the first recruit in actor order that has no leader and positive energy, or null
	 * when there is none.
	 */
	private Recruit findRecruit() {
		for (Actor actor : game.getActors()) {
			if (actor instanceof Recruit) {
				Recruit recruit = (Recruit)actor;
				if (recruit.getLeader() == null && recruit.getEnergy().get() > 0) {
					return recruit;
				}
			}
		}
		return null;
	}

	@Override
	public void process() {
		
		controller.tick();
		
		for (Actor actor : game.getActors()) {
			actor.render();
		}
		
		// Claims hotness only when no other GUI element holds it, so an open dialog keeps input
		// away from the game view.
		if (Gui.anyHot() == false) {
			Gui.makeHot(id);
		}
		
		if (abortDialog) {
			// A dialog's process call returns true when it has closed, which clears its flag.
			if (GameAbortDialog.process(new GuiId(abortDialog, 0), game, centeredTextRenderer)) {
				abortDialog = false;
			}
		}
		
		if (pauseDialog) {
			if (GamePauseDialog.process(new GuiId(abortDialog, 0), game, centeredTextRenderer)) {
				pauseDialog = false;
			}
		}
		
		if (game.isPaused() == false) {
			// Controller and camera updates run on every unpaused frame, but mouse hovering and
			// input events are handled only while this view is hot.
			processController();
			if (Gui.isHot(id)) {
				checkMouseHovering();
				processInputEvents();
			}
		}
		
		if (game.isPaused() == false) {
			switch (game.getState()) {
			case PLAYING:
				TeamColor teamColor = teamSelectBar.process();
				if (teamColor != null) {
					controller.setPlayer(game.getTeamList().getLeader(teamColor));
					Logger.getRootLogger().debug("Selected team: " + teamColor.toString());
				}
				// Tab shows the objectives only while held; showObjectives(true) keeps them shown.
				if (showObjectives || objectivesKeyDown()) {
					renderObjectives();
					renderGrenades();
					renderMissionName();
				}
				break;
			case DEMO_COMPLETED:
				if (pauseDialog == false && abortDialog == false) 
					centeredTextRenderer.setText(TEXT_DEMO_COMPLETED);
				break;
			case COMPLETED:
				if (pauseDialog == false && abortDialog == false) 
					centeredTextRenderer.setText(TEXT_COMPLETED);
				break;
			case FAILED:
				if (pauseDialog == false && abortDialog == false) 
					centeredTextRenderer.setText(TEXT_FAILED);
				break;
			default:
				break;
			}
		}
		
		if (controller.recording())
			ControllerRecorderIcon.render();
		if (ActorCounter.enabled()) 
			ActorCounter.render(game.getActors().size());
		if (SoundChannelCounter.enabled())
			SoundChannelCounter.render(SoundManager.getInstance().getNumPlayingSounds());
		
		// These render last, so the curtain, hints and centered text draw over actors and dialogs.
		processCutsceneCurtain();
		renderHints();
		renderCenteredText();
	}
	
	private boolean objectivesKeyDown() {
		boolean tabDown = Gui.getInputDevice().isKeyDown(15); // Tab
		boolean leftAltDown = Gui.getInputDevice().isKeyDown(56); // left Alt
		boolean rightAltDown = Gui.getInputDevice().isKeyDown(184); // right Alt
		return tabDown && !leftAltDown && !rightAltDown;
	}
	
	private void renderCenteredText() {
		float x = (Renderer.getScreenWidth() - centeredTextRenderer.getWidth()) / 2.0f;
		// Dividing by 2.6 instead of 2 lifts the text above center: with screen height 600 and
		// text height 60, y is 540 / 2.6 ≈ 208 rather than 270.
		float y = (Renderer.getScreenHeight() - centeredTextRenderer.getHeight()) / 2.6f;
		centeredTextRenderer.render(new Point(x, y));
		centeredTextRenderer.clear();
	}

	private void renderHints() {
		hintTextRenderer.render(hintTextRendererPosition);
		hintTextRenderer.clear();
	}
	
	@Override
	public void showObjectives(boolean show) {
		this.showObjectives = show;
	}
	
	private void processController() {
		if (controller.getPlayer() == null) {
			if (controllerEnabled) {
				// First frame after a loss: record when it happened. With no previous position,
				// control was never held, so the search happens at once.
				if (timeControlledPlayerGone == 0 && lastPlayerPosition != null) {
					timeControlledPlayerGone = game.getTimer().getTime();
				} else {
					// Example: a loss at time 10.0 triggers the search once the time passes 12.6.
					// If no recruit is found, the stamp is reset and the next frame starts a new
					// wait.
					if (lastPlayerPosition == null || 
							timeControlledPlayerGone + PAUSE_BEFORE_CONTROLLER_SWITCH < game.getTimer().getTime()) {
						findRecruitToControl();
					}
				}
			}
		} else {
			// A player whose energy has dropped to zero or below is released.
			if (controller.getPlayer().getEnergy().get() <= 0)
				controller.setPlayer(null);
		}
		// the camera tracks the last known position of the controlled player
		if (game.getState().equals(GameState.PLAYING)) {
			if (controller.getPlayer() != null)
				lastPlayerPosition = controller.getPlayer().getBody().getPosition();
			if (lastPlayerPosition != null) 
				cameraSwitcher.setTarget(lastPlayerPosition);
		}
		cameraSwitcher.updateCameras();
		controller.aimAt(cameraSwitcher.getCurrentCamera().screenToGame(Gui.getInputDevice().getMousePosition()));
		// Shooting stops as soon as another GUI element takes hotness, so a dialog cannot leave
		// the player firing.
		if (Gui.isHot(id) == false && controller.isShooting()) {
			controller.stopShooting();
		}
	}
	
	private void findRecruitToControl() {
		Logger.getRootLogger().debug("Looking for a new recruit to control.");
		controller.setPlayer(findRecruit());
		// Resets the stamp even when findRecruit returns null.
		timeControlledPlayerGone = 0.0f;
	}
	
	private void processCutsceneCurtain() {
		switch (game.getState()) {
		case CUTSCENE:
		case DEMO_COMPLETED:
		case COMPLETED:
		case FAILED:
		case CUTSCENE_COMPLETED:
			cutsceneCurtain.show();
			break;
		default:
			cutsceneCurtain.hide();
		}
		cutsceneCurtain.update();
		cutsceneCurtain.render();
	}

	private void checkMouseHovering() {
		// Clears every hover flag first, so at most the first controllable under the cursor is
		// marked.
		for (Actor actor : game.getActors()) {
			if (actor instanceof Controllable) {
				((Controllable) actor).setMouseHovering(false);
			}
		}
		Point mousePosition = Gui.getInputDevice().getMousePosition();
		Point mousePositionInGame = getCurrentCamera().screenToGame(mousePosition);
		ArrayList<Body> touchedObjects = game.getMap().getAt(mousePositionInGame);
		for(Body body : touchedObjects) {
			Actor actor = body.getOwner();
			if (actor instanceof Controllable) {
				((Controllable) actor).setMouseHovering(true);
				break;
			}
		}
	}

	private void processInputEvents() {
		for(InputEvent inputEvent : Gui.getInputDevice().getEventQueue()) {
			switch (inputEvent.type) {
			case KEY_PRESS:
				onKeyPress(inputEvent);
				break;
			case MOUSE_PRESS:
				onMousePress(inputEvent);
				break;
			case MOUSE_RELEASE:
				onMouseRelease(inputEvent);
				break;
			default:
				break;
			}
		}
		// right mouse button held
		if (controller.isShooting() == false && Gui.getInputDevice().isMouseButtonDown(1)) {
			// A zero press time means the right press was already used or released. Shooting
			// starts only once the button has been held past the combo window, so a quick left
			// press can still count as a grenade combo.
			if (timeRightMousePressed > 0 && Timer.getTime() - timeRightMousePressed > MOUSE_BUTTON_COMBO_DELAY) {
				controller.startShooting();
				// Becoming active is what lets onMouseRelease stop the shooting.
				Gui.makeActive(id);
			}
		}
	}

	private void onKeyPress(InputEvent inputEvent) {
		switch (inputEvent.key) {
		case 1: // Esc
			if (game.getState().equals(GameState.CUTSCENE)) {
				cancelCutscene();
			} else {
				game.pause();
				abortDialog = true;
			}
			break;
		case 57: // Space
			if (game.getState().equals(GameState.CUTSCENE))
				cancelCutscene();
			else
				controller.throwGrenade();
			break;
		case 197: // Pause
		case 25: // P
			game.pause();
			pauseDialog = true;
			break;
		case 19: // R
			// Recording is possible only with debug mode or the editors cheat, and only while
			// playing.
			if (Debug.enabled() == false && Cheats.enabled(CheatType.EDITORS) == false)
				break;
			if (game.getState().equals(GameState.PLAYING)) {
				if (controller.recording()) {
					controller.stop();
				} else {
					controller.record();
					Notification.notify("Recording.", NotificationDelay.SHORT);
				}
			} else {
				Notification.notify("Cannot record now.", NotificationDelay.SHORT);
			}
			break;
		case 17: // W
			if (Debug.enabled() && game.getState().equals(GameState.PLAYING)) {
				game.setState(GameState.COMPLETED);
			}
			break;
		case 28: // Enter
			if (game.getState().equals(GameState.CUTSCENE)) {
				cancelCutscene();
			}
			break;
		case 46: // C
			if (Debug.enabled()) {
				Logger.getRootLogger().debug("Current camera: " + cameraSwitcher.getCurrent());
				cameraSwitcher.next();
			}
			break;
		case 30: // A
			if (Debug.enabled()) {
				ActorCounter.toggle();
			}
			break;
		case 31: // S
			if (Debug.enabled()) {
				SoundChannelCounter.toggle();
			}
			break;
		case 2: // digit keys 1 to 7
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			if (Debug.enabled() && controller.getPlayer() != null && controller.getPlayer() instanceof Recruit) {
				Recruit recruit = (Recruit) controller.getPlayer();
				// Key code minus 2 gives ordinals 0 to 6, so key 2 selects the first rank.
				RecruitRank rank = RecruitRank.values()[inputEvent.key-2];
				recruit.getIdentity().setRank(rank);
				Notification.notify("Rank set to " + rank.ordinal() + " - " + rank.name, NotificationDelay.SHORT);
			}
			break;
		}
	}
	
	private void cancelCutscene() {
		// Does nothing when no playback actor exists.
		if (game.getCutscenePlaybackActor() != null)
			game.removeActor(game.getCutscenePlaybackActor());
	}
	
	private void onMouseRelease(InputEvent inputEvent) {
		// Only a right release while this view is active stops shooting and clears the pending
		// combo time.
		if (Gui.isActive(id) && inputEvent.button == 1) {
			timeRightMousePressed = 0.0f;
			controller.stopShooting();
			Gui.makeActive(null);
		}
	}

	private void onMousePress(InputEvent inputEvent) {
		float now = Timer.getTime();
		// buttons: 0 left, 1 right, 2 middle
		if (inputEvent.button == 0) {
			// both mouse buttons pressed within a short delay throw a grenade
			if (now - timeRightMousePressed < MOUSE_BUTTON_COMBO_DELAY) {
				controller.throwGrenade();
				timeRightMousePressed = 0.0f;
			} else {
				Point gamePosition = getCurrentCamera().screenToGame(inputEvent.position);
				ArrayList<Body> clickedObjects = game.getMap().getAt(gamePosition);
				boolean accepted = false;
				// Each controllable under the cursor plays the button sound. The first whose
				// onClick returns true takes the click, and otherwise the player walks to the
				// clicked point.
				for(Body body : clickedObjects) {
					if (body.getOwner() instanceof Controllable) {
						Controllable controllable = (Controllable)body.getOwner();
						ButtonAudioNormal.getInstance().press();
						if (controllable.onClick()) {
							accepted = true;
							break;
						}
					}
				}
				if (accepted == false) {
					controller.goTo(cameraSwitcher.getCurrentCamera().screenToGame(inputEvent.position));
				}
			}
		}
		if (inputEvent.button == 1) {
			timeRightMousePressed = now;
		}
		if (inputEvent.button == 2) {
			controller.throwGrenade();
		}
	}
	
	public void renderObjectives() {
		// Built once on first use, so the text reflects the objectives at that moment.
		if (objectivesTextRenderer == null) {
			String[] objectives = formatObjectivesText();
			objectivesTextRenderer = new ComicsTextRenderer(ComicsTextType.CAPTION, objectives);
		}
		// Anchors to the bottom-left: screen height 600 and text height 100 give y = 480.
		Point position = new Point(20, Renderer.getScreenHeight() - 20 - objectivesTextRenderer.getHeight());
		objectivesTextRenderer.render(position);
	}

	public void renderGrenades() {
		NotificationTextRenderer.getInstance().setText("You have " + 
				sharedInventory.numGrenades + " grenades.");
	}
	
	public void renderMissionName() {
		this.centeredTextRenderer.setText(levelName);
	}

	private String[] formatObjectivesText() {
		// No win trigger, or one that is not an objective, yields an empty list. Otherwise the
		// trigger text is split into one line per objective.
		if (game.getTriggerWin() == null || game.getTriggerWin().isObjective() == false)
			return new String[] {};
		return game.getTriggerWin().toString().split("\\n");
	}
	
	@Override
	public TeamSelectBar getTeamSelectBar() {
		return teamSelectBar;
	}
	
	@Override
	public TextRenderer getHintTextRenderer() {
		return hintTextRenderer;
	}
	
	@Override
	public TextRenderer getCenteredTextRenderer() {
		return centeredTextRenderer;
	}
	
	@Override
	public void onStateChange(GameState previous, GameState next) {
		Logger.getRootLogger().debug("Game state changed from " + previous + " to " + next);
		if (previous != null && next != null) {
			// Leaving a cutscene for play hands control to a free recruit immediately, with no
			// delay.
			if (previous.equals(GameState.CUTSCENE) && next.equals(GameState.PLAYING)) {
				findRecruitToControl();
			}
		}
	}
}
