/*
 * Owns one level's actors, map, timer and win, lose and demo triggers, and advances them once per
 * update. Each update ticks the timer, runs every actor whose think is due in priority order,
 * removes the actors that were marked for removal, runs due energy thinks, and then checks the
 * triggers while the state is PLAYING. addActor schedules an actor at time 0, and removeActor only
 * defers removal. initialize must run after the level's actors are added, because it is where the
 * triggers are found.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.GameTimer;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Mixer;
import com.galverio.engine.common.Realtime;
import com.galverio.engine.common.SoundGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class Game {

	public static final int FPS = 60;

	/**
	 * Returned from think or from energy think to stop further calls for that actor.
	 */
	public static final float THINK_NEVER = -1.0f;
	
	private Map map;
	private LinkedHashSet<Actor> actors;
	private ArrayList<Actor> actorsToRemove;
	/**
	 * Absolute game time at which each actor thinks next; actors start at 0.
	 */
	private HashMap<Actor, Float> actorThinkTimes;
	/**
	 * The same schedule, kept for each actor's energy think.
	 */
	private HashMap<Actor, Float> actorEnergyThinkTimes;
	private TriggerWin triggerWin;
	private TriggerDemo triggerDemo;
	private TriggerLose triggerLose;
	private GameState state;
	/**
	 * Taken from real time in setState, not from the game timer.
	 */
	private float stateTime;
	private GameTimer timer;
	private boolean paused;
	private DialogDirector dialogDirector;
	private TeamList teamList;
	private CutscenePlaybackActor cutscenePlaybackActor;
	private TriggerEvaluator triggerEvaluator;
	
	private int numFrames;
	private int numThinkCalls;
	private int numEnergyThinkCalls;
	private int numActorsTotal;

	private StateMonitor<GameState> stateMonitor;
	
	public Game() {

		map = new Map();
		actors = new LinkedHashSet<Actor>();
		actorsToRemove = new ArrayList<Actor>();
		actorThinkTimes = new HashMap<Actor, Float>();
		actorEnergyThinkTimes = new HashMap<Actor, Float>();
		timer = new GameTimer(FPS);
		paused = false;
		dialogDirector = null;
		teamList = new TeamList();
		triggerEvaluator = new TriggerEvaluator();
		
		// state is still null here, so the monitor starts from null.
		stateMonitor = new StateMonitor<GameState>(timer, state);
		
	}

	public GameTimer getTimer() {

		return timer;
		
	}

	/**
	 * The averages use integer division and are truncated; nothing is logged before the first
	 * frame.
	 */
	public void printStatistics() {
		
		if (numFrames > 0) {

			Log.debug("Game frames: " + numFrames);
			Log.debug("Actors avg. per frame: " + numActorsTotal / numFrames);
			Log.debug("Actor think calls: " + numThinkCalls + ", " + numThinkCalls / numFrames + " avg.");
			Log.debug("Energy think calls: " + numEnergyThinkCalls + ", " + numEnergyThinkCalls / numFrames + " avg.");

		}
		
	}

	public void addStateChangeCallback(
		StateChangeCallback<GameState> stateChangeCallback
	) {
		
		stateMonitor.addCallback(stateChangeCallback);
		
	}
	
	public TriggerEvaluator getTriggerEvaluator() {
		
		return triggerEvaluator;
		
	}
	
	public CutscenePlaybackActor getCutscenePlaybackActor() {
		
		return cutscenePlaybackActor;
		
	}

	public void setCutscenePlaybackActor(CutscenePlaybackActor cutscenePlaybackActor) {
		
		this.cutscenePlaybackActor = cutscenePlaybackActor;
		
	}
	
	public TeamList getTeamList() {

		return teamList;
		
	}
	
	public boolean isPaused() {

		return paused;
		
	}
	
	public void setDialogDirector(DialogDirector dialogDirector) {

		this.dialogDirector = dialogDirector;
		
	}
	
	public DialogDirector getDialogDirector() {

		return dialogDirector;
		
	}
	
	/**
	 * Returns the live set, so callers see later additions and removals.
	 */
	public Collection<Actor> getActors() {

		return actors;
		
	}

	public void setState(GameState state) {

		this.state = state;
		// Completing the level pauses the game, and the mixer with it.
		if (state.equals(GameState.COMPLETED)) {

			// Pause game
			
			pause();
			
		}
		
		stateTime = Realtime.instance.now();
		Log.debug("gameState=" + state.toString());
		
	}

	public ArrayList<PlayerStartMark> getPlayerStartMarks() {

		ArrayList<PlayerStartMark> marks = new ArrayList<PlayerStartMark>();
		for (Actor actor : actors) {

			if (actor instanceof PlayerStartMark) {

				marks.add((PlayerStartMark) actor);
				
			}
			
		}
		
		return marks;
		
	}

	/**
	 * Each finder keeps the first matching actor in insertion order and leaves its field as it was
	 * when no actor matches.
	 */
	public void initialize() {

		findTriggerWin();
		findTriggerLose();
		findTriggerDemo();

	}

	private void findTriggerLose() {

		for (Actor actor : actors) {

			if (actor instanceof TriggerLose) {

				triggerLose = (TriggerLose) actor;
				break;
				
			}
			
		}
		
	}

	private void findTriggerWin() {

		for (Actor actor : actors) {

			if (actor instanceof TriggerWin) {

				triggerWin = (TriggerWin) actor;
				break;
				
			}
			
		}
		
	}

	private void findTriggerDemo() {

		for (Actor actor : actors) {

			if (actor instanceof TriggerDemo) {

				triggerDemo = (TriggerDemo) actor;
				break;
				
			}
			
		}
		
	}

	public void update(Object context) {

		timer.tick();
		
		float now = timer.now();
		
		if (dialogDirector != null) {
			
			dialogDirector.update();
			
		}
		
		// Think
		
		ArrayList<Actor> thinkingActors = new ArrayList<Actor>(actorThinkTimes.keySet());
		// The key set is copied, so think calls can add actors; those actors join the schedule and
		// first think on a later update.
		Collections.sort(thinkingActors, ActorThinkPriorityComparator.instance);
		
		for (Actor actor : thinkingActors) {
			
			float thinkTimeDelta = actorThinkTimes.get(actor);
			// An actor thinks once its scheduled time has come: a returned delay of 0.5 at now =
			// 10 schedules the next think at 10.5.
			if (thinkTimeDelta <= now) {

				float nextThinkDelta = actor.think();
				if (nextThinkDelta == THINK_NEVER) {

					actorThinkTimes.remove(actor);
					
				} else {
					
					actorThinkTimes.put(actor, nextThinkDelta + now);
					
				}
				
			}
			
			numThinkCalls++;
			
		}		

		// Remove actors marked for removal
		
		removeMarkedActors(context);
		
		// Energy timer
		
		ArrayList<Actor> actorEnergyThinkToRemove = new ArrayList<Actor>();
		// Actors removed just above are gone from this map, so their energy no longer thinks.
		for (Actor actor : actorEnergyThinkTimes.keySet()) {

			float thinkTimeDelta = actorEnergyThinkTimes.get(actor);
			if (thinkTimeDelta < now) {

				float nextThinkDelta = actor.getEnergy().think(timer);
				if (nextThinkDelta == THINK_NEVER) {

					// Removal is left until after the loop, because removing keys while iterating
					// the key set would throw.
					actorEnergyThinkToRemove.add(actor);
					
				} else {
					
					actorEnergyThinkTimes.put(actor, nextThinkDelta + now);
					
				}
				
			}
			
			numEnergyThinkCalls++;
			
		}

		// Remove energy from actors that won't be thinking anymore

		for (Actor actor : actorEnergyThinkToRemove) {

			actorEnergyThinkTimes.remove(actor);
			
		}
		
		// Update game state
		
		if (
			state.equals(GameState.PLAYING)
		) {

			// Win is checked before lose, so if both hold in the same frame the level completes;
			// the demo trigger is checked only when one exists.
			if (triggerEvaluator.eval(triggerWin)) {
				
				setState(GameState.COMPLETED);
				
			} else if (triggerEvaluator.eval(triggerLose)) {

				setState(GameState.FAILED);
				
			} else if (
				triggerDemo != null &&
				triggerEvaluator.eval(triggerDemo)
			) {

				setState(GameState.DEMO_COMPLETED);
				
			}
			
		}
		
		triggerEvaluator.clear();
		updateStateMonitor();
		
		numFrames++;
		numActorsTotal += actors.size();
		
	}

	public void updateStateMonitor() {

		stateMonitor.update(state);
		
	}
	
	public void pause() {

		Mixer.instance.pause(SoundGroup.of());
		paused = true;
		
	}

	public void resume() {

		Mixer.instance.resume(SoundGroup.of());
		paused = false;
		
	}
	
	public TriggerWin getTriggerWin() {

		return triggerWin;
		
	}

	public TriggerLose getTriggerLose() {

		return triggerLose;
		
	}
	
	/**
	 * Both schedules start at time 0, so the actor is due on the next update.
	 */
	public void addActor(Actor actor) {

		actors.add(actor);
		actorThinkTimes.put(actor, 0f);
		actorEnergyThinkTimes.put(actor, 0f);
		
	}

	/**
	 * Only queues the actor; it stays active until removeMarkedActors runs.
	 */
	public void removeActor(Actor actor) {

		actorsToRemove.add(actor);
		
	}

	public void removeMarkedActors(Object context) {
		
		// The list is swapped before the loop, so removals requested during destroy land in the
		// fresh list for a later pass. When actors.remove returns false, a duplicate entry or an
		// actor that is already gone is skipped.
		ArrayList<Actor> actorsToRemoveCopy = actorsToRemove;
		actorsToRemove = new ArrayList<Actor>();
		
		for (Actor actor : actorsToRemoveCopy) {
		
			if (actors.remove(actor)) {

				// Immediately stop any sounds from this actor

				destroyActor(context, actor);
				actorThinkTimes.remove(actor);
				actorEnergyThinkTimes.remove(actor);
				
			}
			
		}
		
	}

	private void destroyActor(Object context, Actor actor) {
		
		// Stops the sounds keyed by this context and actor, then takes the body off the map before
		// calling the actor's own destroy.
		Mixer.instance.stopAll(new Object[]{context, actor});

		map.remove(actor.getBody());
		
		actor.destroy();
		
	}

	public float getStateTime() {

		return stateTime;
		
	}

	public GameState getState() {
		
		return state;
		
	}
	
	/**
	 * Destroys every actor, then empties all collections and the map.
	 */
	public void destroy(Object context) {

		for (Actor actor : actors) {

			destroyActor(context, actor);
			
		}
		
		actorsToRemove.clear();
		actors.clear();
		actorThinkTimes.clear();
		actorEnergyThinkTimes.clear();
		map.clear();
		triggerWin = null;
		
	}

	public Map getMap() {

		return map;
		
	}
	
}
