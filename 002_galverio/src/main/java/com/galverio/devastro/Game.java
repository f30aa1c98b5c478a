package com.galverio.devastro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;

import org.apache.log4j.Logger;

/**
 * Main Game object. Provides global methods for processing the game state: actors, think and callbacks calls.
 * It also holds Map reference for game objects and loaded game state.
 */
class Game
{
  public static int FPS = 60;
  /**
   * Returning this from think() takes the actor out of the think loop for good.
   */
  public static float THINK_NEVER = -1;

  private Map map;
  private LinkedHashSet<Actor> actors;
  private ArrayList<Actor> actorsToRemove;
  private HashMap<Actor, Float> actorThinkTimes;
  private HashMap<Actor, Float> actorEnergyThinkTimes;
  private TriggerWin triggerWin;
  private TriggerDemo triggerDemo;
  private TriggerLose triggerLose;
  private GameState state;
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

  /**
   * Constructor.
   */
  public Game()
  {
    this.map = new Map();
    this.actors = new LinkedHashSet<Actor>();
    this.actorsToRemove = new ArrayList<Actor>();
    this.actorThinkTimes = new HashMap<Actor, Float>();
    this.actorEnergyThinkTimes = new HashMap<Actor, Float>();
    this.timer = new GameTimer(Game.FPS);
    this.paused = false;
    this.dialogDirector = null;
    this.teamList = new TeamList();
    this.triggerEvaluator = new TriggerEvaluator();
    // state is still null here, so the monitor starts with no state until setState() is called.
    this.stateMonitor = new StateMonitor<GameState>(this.timer, this.state);
  }

  public GameTimer getTimer()
  {
    return this.timer;
  }

  public void printStatistics()
  {
    if (this.numFrames > 0) {
      Logger.getRootLogger().debug("Game frames: " + this.numFrames);
      // Integer division: the averages are rounded down.
      Logger.getRootLogger().debug("Actors avg. per frame: " + this.numActorsTotal / this.numFrames);
      Logger.getRootLogger().debug("Actor think calls: " + this.numThinkCalls + ", " + this.numThinkCalls / this.numFrames + " avg.");
      Logger.getRootLogger().debug("Energy think calls: " + this.numEnergyThinkCalls + ", " + this.numEnergyThinkCalls / this.numFrames + " avg.");
    }
  }

  public void addStateChangeCallback(StateChangeCallback<GameState> callback)
  {
    this.stateMonitor.addCallback(callback);
  }

  public TriggerEvaluator getTriggerEvaluator()
  {
    return this.triggerEvaluator;
  }

  public CutscenePlaybackActor getCutscenePlaybackActor()
  {
    return this.cutscenePlaybackActor;
  }

  public void setCutscenePlaybackActor(CutscenePlaybackActor cutscenePlaybackActor)
  {
    this.cutscenePlaybackActor = cutscenePlaybackActor;
  }

  /**
   * Get current team list.
   *
   * @return the team list.
   */
  public TeamList getTeamList()
  {
    return this.teamList;
  }

  /**
   * Check if game is paused.
   *
   * @return true shows the game is paused.
   */
  public boolean isPaused()
  {
    return this.paused;
  }

  /**
   * Set current dialog director.
   *
   * @param dialogDirector to set.
   */
  public void setDialogDirector(DialogDirector dialogDirector)
  {
    this.dialogDirector = dialogDirector;
  }

  /**
   * Get current dialog director.
   *
   * @return dialog director.
   */
  public DialogDirector getDialogDirector()
  {
    return this.dialogDirector;
  }

  /**
   * Get all game actors collection.
   *
   * @return collection of game actors.
   */
  public Collection<Actor> getActors()
  {
    return this.actors;
  }

  /**
   * Set new state on current game.
   *
   * @param state to set for the game.
   */
  public void setState(GameState state)
  {
    this.state = state;
    // stateTime uses the global Timer and not the game timer, so it keeps running while the game
    // is paused.
    this.stateTime = Timer.getTime();
    Logger.getRootLogger().debug("gameState=" + state.toString());
  }

  /**
   * Get PlayerStartMarks from the game.
   *
   * @return PlayerStartMarks collection.
   */
  public ArrayList<PlayerStartMark> getPlayerStartMarks()
  {
    ArrayList<PlayerStartMark> marks = new ArrayList<PlayerStartMark>();
    for (Actor actor : this.actors) {
      if (actor instanceof PlayerStartMark) {
        marks.add((PlayerStartMark)actor);
      }
    }
    return marks;
  }

  /**
   * Initialize game state after loading.
   */
  public void initialize()
  {
    this.findTriggerWin();
    this.findTriggerLose();
    this.findTriggerDemo();
  }

  /**
   * Find TriggerLose.
   */
  private void findTriggerLose()
  {
    for (Actor actor : this.actors) {
      if (actor instanceof TriggerLose) {
        this.triggerLose = (TriggerLose)actor;
        break;
      }
    }
  }

  /**
   * Find TriggerWin in loaded game actors.
   */
  private void findTriggerWin()
  {
    for (Actor actor : this.actors) {
      if (actor instanceof TriggerWin) {
        this.triggerWin = (TriggerWin)actor;
        break;
      }
    }
  }

  /**
   * Find TriggerDemo.
   */
  private void findTriggerDemo()
  {
    for (Actor actor : this.actors) {
      if (actor instanceof TriggerDemo) {
        this.triggerDemo = (TriggerDemo)actor;
        break;
      }
    }
  }

  /**
   * Perform game state update, call actor think methods.
   */
  public void update()
  {
    this.timer.tick();
    float now = this.timer.getTime();

    if (this.dialogDirector != null) {
      this.dialogDirector.update();
    }

    // Iterates a copy because think() may add actors, such as Fur or Explosion from die(), which
    // changes the map.
    ArrayList<Actor> thinkingActors = new ArrayList<Actor>(this.actorThinkTimes.keySet());

    for (Actor actor : thinkingActors) {
      float thinkTimeDelta = this.actorThinkTimes.get(actor);
      // A new actor starts at 0, so it thinks on its first update.
      if (thinkTimeDelta <= now) {
        float nextThinkDelta = actor.think();
        if (nextThinkDelta == THINK_NEVER) {
          this.actorThinkTimes.remove(actor);
        } else {
          // The stored value is an absolute time: return delta plus now.
          this.actorThinkTimes.put(actor, nextThinkDelta + now);
        }
      }
      // Counted for every actor checked, not only for those whose think ran.
      this.numThinkCalls++;
    }

    // Marked actors are removed before energy think, so dead actors get no energy update this
    // frame.
    this.removeMarkedActors();

    ArrayList<Actor> actorEnergyThinkToRemove = new ArrayList<Actor>();

    for (Actor actor : this.actorEnergyThinkTimes.keySet()) {
      float thinkTimeDelta = this.actorEnergyThinkTimes.get(actor);
      // Uses < and not <=, so an energy think due exactly at now waits until the next update.
      if (thinkTimeDelta < now) {
        float nextThinkDelta = actor.getEnergy().think(this.timer);
        if (nextThinkDelta == THINK_NEVER) {
          // Removal is deferred because removing from the map while iterating its keySet would
          // throw ConcurrentModificationException.
          actorEnergyThinkToRemove.add(actor);
        } else {
          this.actorEnergyThinkTimes.put(actor, nextThinkDelta + now);
        }
      }
      this.numEnergyThinkCalls++;
    }

    for (Actor actor : actorEnergyThinkToRemove) {
      this.actorEnergyThinkTimes.remove(actor);
    }

    if (this.state.equals(GameState.PLAYING)) {
      // triggerWin and triggerLose are passed as they are and may be null when the level has none;
      // only triggerDemo is checked for null. Win takes priority over lose, and lose over demo.
      if (this.triggerEvaluator.eval(this.triggerWin)) {
        this.setState(GameState.COMPLETED);
      } else {
        if (this.triggerEvaluator.eval(this.triggerLose)) {
          this.setState(GameState.FAILED);
        } else {
          if (this.triggerDemo != null && this.triggerEvaluator.eval(this.triggerDemo)) {
            this.setState(GameState.DEMO_COMPLETED);
          }
        }
      }
    }

    // Cleared each frame so trigger results do not carry over to the next update.
    this.triggerEvaluator.clear();

    this.stateMonitor.update(this.state);
    this.numFrames++;
    this.numActorsTotal += this.actors.size();
  }

  /**
   * Pause the game.
   */
  public void pause()
  {
    for (Actor actor : this.actors) {
      if (actor.getSoundSource() != null) {
        actor.getSoundSource().pause();
      }
    }
    this.paused = true;
  }

  /**
   * Resume the game.
   */
  public void resume()
  {
    for (Actor actor : this.actors) {
      if (actor.getSoundSource() != null) {
        actor.getSoundSource().resume();
      }
    }
    this.paused = false;
  }

  /**
   * Get current game's TriggerWin.
   *
   * @return current TriggerWin.
   */
  public TriggerWin getTriggerWin()
  {
    return this.triggerWin;
  }

  /**
   * Get current game's TriggerLose.
   *
   * @return current TriggerLose.
   */
  public TriggerLose getTriggerLose()
  {
    return this.triggerLose;
  }

  /**
   * Adds game actor to the game.
   *
   * @param actor to add.
   */
  public void addActor(Actor actor)
  {
    this.actors.add(actor);
    // Time 0 makes the actor think on the next update; adding an actor again resets its schedule.
    this.actorThinkTimes.put(actor, 0f);
    this.actorEnergyThinkTimes.put(actor, 0f);
  }

  /**
   * Marks game actor for removal from the game.
   *
   * @param actor to remove.
   */
  public void removeActor(Actor actor)
  {
    // Deferred so an actor can remove itself inside think() without breaking the loop.
    this.actorsToRemove.add(actor);
  }

  /**
   * Remove all marked game actors from game.
   */
  public void removeMarkedActors()
  {
    // The list is swapped out before destroying, so removals marked by destroy() go into the fresh
    // list and are not lost.
    ArrayList<Actor> actorsToRemoveCopy = this.actorsToRemove;
    this.actorsToRemove = new ArrayList<Actor>();
    for (Actor actor : actorsToRemoveCopy) {
      // Only actors still present are destroyed, so removing the same actor twice destroys it
      // once.
      if (this.actors.remove(actor)) {
        this.destroyActor(actor);
        this.actorThinkTimes.remove(actor);
        this.actorEnergyThinkTimes.remove(actor);
      }
    }
  }

  /**
   * Destroy actor.
   *
   * @param actor to destroy.
   */
  private void destroyActor(Actor actor)
  {
    if (actor.getSoundSource() != null) {
      actor.getSoundSource().stopAll();
    }
    this.map.remove(actor.getBody());
    actor.destroy();
  }

  /**
   * Get current game state time.
   *
   * @return game state's time.
   */
  public float getStateTime()
  {
    return this.stateTime;
  }

  /**
   * Get current game state of type GameState.
   *
   * @return current state.
   */
  public GameState getState()
  {
    return this.state;
  }

  /**
   * Destroy game state.
   */
  public void destroy()
  {
    for (Actor actor : this.actors) {
      this.destroyActor(actor);
    }
    this.actorsToRemove.clear();
    this.actors.clear();
    this.actorThinkTimes.clear();
    this.actorEnergyThinkTimes.clear();
    this.map.clear();
    // Only triggerWin is cleared; triggerLose and triggerDemo keep their references.
    this.triggerWin = null;
  }

  /**
   * Get current game's Map object.
   *
   * @return current Map.
   */
  public Map getMap()
  {
    return this.map;
  }
}
