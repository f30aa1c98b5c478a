/*
 * Plays a loaded Cutscene against the running game. Each update measures time since the first
 * update, fires at most one timed item whose timestamp has passed, and dispatches it by type to a
 * handler for dialog, replays, sound, weather, thunder, keyboard, camera, captions or finish
 * commands. After the last item fires, the cutscene ends when its duration elapses or the game
 * leaves the cutscene and playing states. finish then runs the finish items, destroys the replays
 * and removes keyboard actors; recruits found by id are cached in actorMap.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class CutscenePlayer {
	/**
	 * Distance passed to Geometry.withinRange: a recruit that is not a team-mate still joins an
	 * unmapped dialog if it is this close to the controlled recruit.
	 */
	private static float DIALOG_RECRUIT_MAX_DISTANCE = 200.f;
	
	private Cutscene cutscene;
	/**
	 * Index of the next item in cutscene.items; items fire strictly in list order, so an item
	 * waits until every earlier item has fired.
	 */
	private int currentCutsceneItem;
	private float timeStarted;
	private boolean finished;
	private GameContext gameContext;
	/**
	 * Only recruits that were found are cached, so looking up a missing id scans the actor list
	 * again on every call.
	 */
	private HashMap<Integer,Recruit> actorMap = new HashMap<Integer,Recruit>();
	private ArrayList<ControllerReplay> controllers = new ArrayList<ControllerReplay>();
	/**
	 * The caption being shown; update rewrites its text on each call until its timestamp plus its
	 * duration has passed.
	 */
	private CutsceneItemCaption currentCaption;
	
	/**
	 * Create a cutscene player
	 * 
	 * @param cutscene
	 * @param gameContext
	 */
	public CutscenePlayer(Cutscene cutscene, GameContext gameContext) {
		this.cutscene = cutscene;
		this.gameContext = gameContext;
	}
	
	/**
	 * Forcibly finish up the cutscene, cleaning up any resources 
	 */
	public void finish() {
		// The guard lets both update and CutscenePlaybackActor.destroy call this while finish
		// items run only once.
		if (!finished) {
	    	for (CutsceneItemFinish cutsceneItemFinish : cutscene.itemsFinish) {
	    		playFinish(cutsceneItemFinish);
	    	}
	    	for (ControllerReplay controllerReplay : controllers) {
	    		controllerReplay.destroy();
	    	}
	    	// Removes every KeyboardModel actor in the game, not only ones created by
	    	// playKeyboard.
	    	removeKeyboard();
			finished = true;
			currentCaption = null;
		}
	}
	
	/**
	 * Returns true if the cutscene is finished
	 * 
	 * @return true if finished
	 */
	public boolean finished() {
		return finished;
	}

	/**
	 * Update this cutscene player
	 */
	public void update() {
		float now = gameContext.game.getTimer().getTime();
		// Starts the clock lazily, so item timestamps count from the first update rather than from
		// construction; 0 doubles as the not-started mark.
		if (timeStarted == 0.f) {
			timeStarted = now;
		}
		
		if (currentCutsceneItem < cutscene.items.size()) {
			// Only one overdue item fires per call: with items at 1.0 and 1.2 and elapsed time
			// 1.5, they fire on two successive updates. The test is strict, so an item at 0 fires
			// only once elapsed time exceeds 0.
			if ((cutscene.items.get(currentCutsceneItem).timestamp) < (now - timeStarted)) {
				Logger.getRootLogger().debug("now: " + now + " timeStarted: " + timeStarted + " item timestamp: " + cutscene.items.get(currentCutsceneItem).timestamp);
				play(cutscene.items.get(currentCutsceneItem));
				currentCutsceneItem++;
			}
		} else {
			// Duration counts from the start, not from the last item, so a duration shorter than
			// the last timestamp ends the cutscene as soon as all items have fired.
			boolean expired = now - timeStarted > cutscene.duration;
			// Any other state, such as CUTSCENE_COMPLETED, ends the cutscene early.
			boolean gameOver = !gameContext.game.getState().equals(GameState.CUTSCENE) && !gameContext.game.getState().equals(GameState.PLAYING);
			if (expired || gameOver) {
		    	finish();
			}
		}
		
		// if there is a caption on display, see if it has expired
		if (currentCaption != null) {
			// A caption at timestamp 5 with duration 3 stays on screen until elapsed time passes
			// 8.
			if ((currentCaption.timestamp + currentCaption.duration) < (now - timeStarted)) {
				currentCaption = null;
			} else {
				gameContext.gameView.getCenteredTextRenderer().setText(currentCaption.text);
			}
		}
		
		// Replays are not ticked after finish, since finish has already destroyed them.
		if (!finished) {
			updateControllers();
		}
	}
	
	/**
	 * Update the cutscene controllers
	 */
	private void updateControllers() {
		// Builds a new list instead of removing while iterating, which would throw
		// ConcurrentModificationException on an ArrayList.
		ArrayList<ControllerReplay> playingControllers = new ArrayList<ControllerReplay>();
		for (ControllerReplay controllerReplay : controllers) {
			if (controllerReplay.finished()) {
				controllerReplay.destroy();
			} else {
				playingControllers.add(controllerReplay);
				controllerReplay.tick();
			}
		}
		controllers = playingControllers;
	}
	
	/**
	 * Play the cutscene item
	 * 
	 * @param cutsceneItem item to play
	 */
	private void play(CutsceneItem cutsceneItem) {
		// An item of any other class does nothing but still counts as fired, because update
		// advances the index anyway.
		if (cutsceneItem instanceof CutsceneItemDialog) {
			playDialog((CutsceneItemDialog) cutsceneItem);
		} else if (cutsceneItem instanceof CutsceneItemReplay) {
			playReplay((CutsceneItemReplay) cutsceneItem);
		} else if (cutsceneItem instanceof CutsceneItemSound) {
			playSound((CutsceneItemSound) cutsceneItem);
		} else if (cutsceneItem instanceof CutsceneItemWeather) {
			playWeather((CutsceneItemWeather) cutsceneItem);
		} else if (cutsceneItem instanceof CutsceneItemFinish) {
			playFinish((CutsceneItemFinish) cutsceneItem);
		} else if (cutsceneItem instanceof CutsceneItemCaption) {
			playCaption((CutsceneItemCaption) cutsceneItem);
		} else if (cutsceneItem instanceof CutsceneItemCamera) {
			playCamera((CutsceneItemCamera) cutsceneItem);
		} else if (cutsceneItem instanceof CutsceneItemThunder) {
			playThunder((CutsceneItemThunder) cutsceneItem);
		} else if (cutsceneItem instanceof CutsceneItemKeyboard) {
			playKeyboard((CutsceneItemKeyboard) cutsceneItem);
		}
	}
	
	/**
	 * Find a Recruit actor by id
	 * 
	 * @param actorId actor id to find
	 * @return actor if found, otherwise null
	 */
	private Recruit findActor(int actorId) {
		if (actorMap.containsKey(actorId)) {
			return actorMap.get(actorId);
		}
		for (Actor actor : gameContext.game.getActors()) {
			if (actor instanceof Recruit) {
				Recruit recruit = (Recruit) actor;
				if (recruit.getId() == actorId) {
					actorMap.put(actorId, recruit);
					Logger.getRootLogger().debug("Found actor with id " + actorId);
					return recruit;
				}
			}
		}
		Logger.getRootLogger().debug("Cannot find actor with id " + actorId);
		return null;
	}
	
	/**
	 * Play the dialog cutscene item
	 * 
	 * @param cutsceneItemDialog dialog item
	 */
	private void playDialog(CutsceneItemDialog cutsceneItemDialog) {
		Logger.getRootLogger().debug("playDialog dialog=" + cutsceneItemDialog.dialogName);
		HashMap<Integer,Recruit> dialogActorMap = new HashMap<Integer,Recruit>();
		// map the actors using the ids specified in the dialog spec
		if (cutsceneItemDialog.mapActors) {
			// Each dialog role gets the recruit with the mapped actor id; an id that is not found
			// maps the role to null.
			for (int dialogId : cutsceneItemDialog.actorIdMap.keySet()) {
				int actorId = cutsceneItemDialog.actorIdMap.get(dialogId);
				dialogActorMap.put(dialogId, findActor(actorId));
			}
		
		// use the controlled recruit plus team-mates or nearby recruits for dialog
		} else {
			ArrayList<Recruit> recruits = new ArrayList<Recruit>();
			Controllable controllable = gameContext.gameView.getController().getPlayer();
			// With no controlled recruit, every recruit in the game is a candidate, in actor-list
			// order.
			if (controllable == null || !(controllable instanceof Recruit)) {
				for (Actor actor : gameContext.game.getActors()) {
					if (actor instanceof Recruit) {
						recruits.add((Recruit) actor);
					}
				}
			} else {
				// The controlled recruit goes first, so it takes the first role in the map's key
				// iteration order.
				recruits.add((Recruit) controllable);
				Logger.getRootLogger().debug("Added controlled recruit to dialog actor list");
				for (Actor actor : gameContext.game.getActors()) {
					if (actor instanceof Recruit && actor != controllable) {
						// A team-mate qualifies at any distance, and any other recruit qualifies
						// if it is within DIALOG_RECRUIT_MAX_DISTANCE of the controlled one.
						boolean isOnSameTeam = ((Recruit) actor).getTeamColor().equals(((Recruit) controllable).getTeamColor());
                        boolean isNearby = Geometry.withinRange(controllable.getBody().getPosition(), actor.getBody().getPosition(), DIALOG_RECRUIT_MAX_DISTANCE);
                        if (isOnSameTeam || isNearby) {
	                        recruits.add((Recruit) actor);
                        }
					}
				}
			}
			// Needs one candidate per role: three roles with only two candidates skip the dialog
			// entirely. Extra candidates stay unused.
			if (recruits.size() < cutsceneItemDialog.actorIdMap.size()) {
				Logger.getRootLogger().debug("playDialog - not enough recruits to play dialog.");
				return;
			}
			
			int recruitIndex = 0;
			for (int dialogId : cutsceneItemDialog.actorIdMap.keySet()) {
				dialogActorMap.put(dialogId, recruits.get(recruitIndex++));
			}
		}
		Dialog dialog = DialogLoader.getDialog(cutsceneItemDialog.dialogName);
		gameContext.game.getDialogDirector().play(dialog, dialogActorMap);
	}
	
	/**
	 * Play the caption cutscene item
	 * 
	 * @param cutsceneItemCaption caption item
	 */
	private void playCaption(CutsceneItemCaption cutsceneItemCaption) {
		Logger.getRootLogger().debug("playCaption text=" + cutsceneItemCaption.text);
		currentCaption = cutsceneItemCaption;
	}
	
	/**
	 * Play the camera cutscene item
	 * 
	 * @param cutsceneItemCamera camera item
	 */
	private void playCamera(CutsceneItemCamera cutsceneItemCamera) {
		Logger.getRootLogger().debug("playCamera x=" + cutsceneItemCamera.target.x + ", y=" + cutsceneItemCamera.target.y);
		gameContext.gameView.getCurrentCamera().setTargetPosition(cutsceneItemCamera.target, true);
	}
	
	/**
	 * Play the keyboard cutscene item
	 * 
	 * @param cutsceneItemKeyboard keyboard item
	 */
	private void playKeyboard(CutsceneItemKeyboard cutsceneItemKeyboard) {
		Logger.getRootLogger().debug("playKeyboard spacePressed=" + cutsceneItemKeyboard.spacePressed + ", duration=" + cutsceneItemKeyboard.duration);
		// Reuses the first KeyboardModel found and only creates one when none exists. The new
		// model is not stored here, so removeKeyboard finds it by scanning the game's actors.
		for (Actor actor : gameContext.game.getActors()) {
			if (actor instanceof KeyboardModel) {
				KeyboardModel keyboardModel = (KeyboardModel) actor;
				keyboardModel.setDuration(cutsceneItemKeyboard.duration);
				keyboardModel.setSpacePressed(cutsceneItemKeyboard.spacePressed);
				return;
			}
		}
		new KeyboardModel(gameContext, cutsceneItemKeyboard.duration, cutsceneItemKeyboard.spacePressed);
	}
	
	/**
	 * Remove existing keyboard actor, if any
	 */
	private void removeKeyboard() {
		for (Actor actor : gameContext.game.getActors()) {
			if (actor instanceof KeyboardModel) {
				gameContext.game.removeActor(actor);
			}
		}
	}
	
	/**
	 * Play the thunder cutscene item
	 * 
	 * @param cutsceneItemThunder thunder item
	 */
	private void playThunder(CutsceneItemThunder cutsceneItemThunder) {
		Logger.getRootLogger().debug("playThunder delay=" + cutsceneItemThunder.delay);
		new Thunder(gameContext, cutsceneItemThunder.delay);
	}
	
	/**
	 * Play the cutscene item replaying recorded controller keystrokes. This recorded
	 * event replay will be assigned to an actor with a prescribed id.
	 * 
	 * @param cutsceneItemReplay the controller replay item
	 */
	private void playReplay(CutsceneItemReplay cutsceneItemReplay) {
		Logger.getRootLogger().debug("playReplay actorId=" + cutsceneItemReplay.actorId + " replay=" + cutsceneItemReplay.replayName);
		// A replay whose actor id is not found is dropped, leaving only findActor's debug log.
		Recruit recruit = findActor(cutsceneItemReplay.actorId);
		if (recruit != null) {
			ArrayList<ControllerReplayCommand> commands = ControllerReplayLoader.loadReplay(cutsceneItemReplay.replayName);
			// Each replay gets its own ControllerReplay bound to the recruit, and
			// updateControllers ticks it until it reports finished.
			ControllerReplay controllerReplay = new ControllerReplay(gameContext, commands, cutsceneItemReplay.showMouseIcon);
			controllerReplay.setPlayer(recruit);
			controllers.add(controllerReplay);
		}
	}
	
	/**
	 * Play the cutscene item for a sound
	 * 
	 * @param cutsceneItemSound the sound to play
	 */
	private void playSound(CutsceneItemSound cutsceneItemSound) {
		Logger.getRootLogger().debug("playSound soundName=" + cutsceneItemSound.soundName + " x=" + cutsceneItemSound.x + " y=" + cutsceneItemSound.y);
		new AmbientSound(gameContext, cutsceneItemSound.x, cutsceneItemSound.y, cutsceneItemSound.soundName, false, null, null);
	}
	
	/**
	 * Play the cutscene item for weather effects
	 * 
	 * @param cutsceneItemWeather weather item
	 */
	private void playWeather(CutsceneItemWeather cutsceneItemWeather) {
		Logger.getRootLogger().debug("playWeather type=" + cutsceneItemWeather.type + " numParticles=" + cutsceneItemWeather.numParticles);
		WeatherEffect weatherEffect = null;
		for (Actor actor : gameContext.game.getActors()) {
			if (actor instanceof WeatherEffect) {
				weatherEffect = (WeatherEffect) actor;
			}
		}
		// A non-null type removes the existing effect and creates a new one; a null type keeps the
		// existing effect, so only its particle count can change.
		if (cutsceneItemWeather.type != null) {
			if (weatherEffect != null) {
				gameContext.game.removeActor(weatherEffect);
			}
			switch (cutsceneItemWeather.type) {
			case RAIN:
				weatherEffect = new WeatherEffectRain(gameContext);
				break;
			case SNOW:
				weatherEffect = new WeatherEffectSnow(gameContext);
				break;
			default:
				Logger.getRootLogger().debug("Unknown weather type in cutscene.");
			}
		}
		// -1 leaves the particle count unchanged
		if (cutsceneItemWeather.numParticles == 0 && weatherEffect != null) {
			gameContext.game.removeActor(weatherEffect);
		} else if (cutsceneItemWeather.numParticles != -1 && weatherEffect != null) {
			weatherEffect.setNumParticles(cutsceneItemWeather.numParticles);
		}
	}
	
	/**
	 * Play the cutscene item commanding the actors at the end of the cutscene
	 * 
	 * @param cutsceneItemFinish finish item
	 */
	private void playFinish(CutsceneItemFinish cutsceneItemFinish) {
		Logger.getRootLogger().debug("playFinish");
		for (CutsceneItemFinishCommand cutsceneItemFinishCommand : cutsceneItemFinish.commands) {
			// Each command acts on a recruit found by id, and a command whose recruit cannot be
			// found does nothing.
			switch (cutsceneItemFinishCommand.commandType) {
			case REMOVE:
				Logger.getRootLogger().debug("Removing actor " + cutsceneItemFinishCommand.actorId);
				Recruit recruit = findActor(cutsceneItemFinishCommand.actorId);
				if (recruit != null) {
					recruit.getEnergy().set(-1.f);
					gameContext.game.removeActor(recruit);
				}
				break;
			case MOVE:
				Logger.getRootLogger().debug("Moving actor " + cutsceneItemFinishCommand.actorId + " to " + cutsceneItemFinishCommand.x + ", " + cutsceneItemFinishCommand.y);
				recruit = findActor(cutsceneItemFinishCommand.actorId);
				if (recruit != null) {
					Point position = new Point(cutsceneItemFinishCommand.x, cutsceneItemFinishCommand.y);
					recruit.getBody().setPosition(position);
					recruit.goTo(position);
				}
				break;
			}
		}
	}
	
}
