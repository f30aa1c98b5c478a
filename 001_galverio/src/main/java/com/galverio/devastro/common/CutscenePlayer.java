/*
 * Plays a scripted cutscene by stepping through its time-stamped items and handing each one to a
 * handler. Depending on the item type, the handler starts a dialog, a controller replay, a sound,
 * weather, a caption, a camera move, thunder, a keyboard hint or a screen fade. update() is meant
 * to run once per frame. It starts the clock on its first call and plays at most one due item per
 * call. It ends the cutscene once all items are played and either the duration has passed or the
 * game state is neither CUTSCENE nor PLAYING. Camera items only cache values, so updateCamera()
 * must be called separately to apply them.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Color;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;

import java.util.ArrayList;
import java.util.HashMap;

public class CutscenePlayer {
    /**
     * Range used by Geometry.withinRange when auto-casting a dialog: a recruit this close to the
     * controlled recruit joins the cast even if it is on another team.
     */
    private static float DIALOG_RECRUIT_MAX_DISTANCE = 200;

    private Cutscene cutscene;
    private GameContext gameContext;

    /**
     * Cache of ids resolved by findActor, so repeat lookups skip the scan of the game's actor
     * list.
     */
    private HashMap<Integer, CutsceneActor> actorMap = new HashMap<Integer, CutsceneActor>();
    /**
     * Replays still running; updateControllers rebuilds this list every frame without the finished
     * ones.
     */
    private ArrayList<ControllerReplay> controllers = new ArrayList<ControllerReplay>();

    /**
     * Index of the next item in cutscene.items to play; it only ever increases.
     */
    private int currentCutsceneItem;

    /**
     * Game time of the first update() call; update() treats 0 as not yet started, so if now()
     * returns 0 the start is recorded again on the next call.
     */
    private float timeStarted;
    private boolean finished;

    /**
     * Caption shown until its timestamp plus duration has passed; update() or finish() sets it
     * back to null.
     */
    private CutsceneItemCaption currentCaption;

    /**
     * Pending camera changes written by playCamera and applied, then cleared, by updateCamera.
     */
    private boolean setCameraZoom;
    private boolean setCameraTarget;
    private float cameraZoom;
    private Point cameraTarget = new Point();

    public CutscenePlayer(Cutscene cutscene, GameContext gameContext) {
        this.cutscene = cutscene;
        this.gameContext = gameContext;
    }

    /**
     * Only the first call does anything: it destroys every replay, removes keyboard model actors
     * and drops the caption; later calls return at once.
     */
    public void finish() {
        if (!finished) {
            for (ControllerReplay controllerReplay : controllers) {
                controllerReplay.destroy();
            }

            removeKeyboard();

            finished = true;
            currentCaption = null;
        }
    }

    public boolean finished() {
        return finished;
    }

    public void update() {
        float now = gameContext.game.getTimer().now();

        // Item timestamps, caption times and the duration are all measured from this start time.
        if (timeStarted == 0) {
            timeStarted = now;
        }

        // Only one item plays per call, so items sharing a timestamp run on consecutive frames;
        // for example, two items at 1.0 play one update apart.
        if (currentCutsceneItem < cutscene.items.size()) {
            // play the next item once its time has passed
            if (cutscene.items.get(currentCutsceneItem).timestamp < now - timeStarted) {
                Log.debug("now: " + now + " timeStarted: " + timeStarted + " item timestamp: " + cutscene.items.get(currentCutsceneItem).timestamp);
                play(cutscene.items.get(currentCutsceneItem));
                currentCutsceneItem++;
            }
        } else {
            // finished if over cutscene duration
            boolean expired = now - timeStarted > cutscene.duration;

            // finished if cutscene released game state
            boolean gameOver = !gameContext.game.getState().equals(GameState.CUTSCENE) && !gameContext.game.getState().equals(GameState.PLAYING);

            if (expired || gameOver) {
                finish();
            }
        }

        // A caption with timestamp 2 and duration 3 stays up until 5 seconds in. Its text is split
        // on '|' into separate lines and handed to the renderer again on every frame while it is
        // active.
        if (currentCaption != null) {
            if (currentCaption.timestamp + currentCaption.duration < now - timeStarted) {
                currentCaption = null;
            } else {
                gameContext.gameView.getCenteredTextRenderer().setText(currentCaption.text.text.split("\\|"));
            }
        }

        // After finish() the replays have been destroyed, so they must not be ticked again.
        if (!finished) {
            updateControllers();
        }
    }

    /**
     * Builds a new list rather than removing entries during the loop, so the list being iterated
     * is never modified. A finished replay is destroyed and not ticked on that frame.
     */
    private void updateControllers() {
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

    // region CutsceneItems
    private void play(CutsceneItem cutsceneItem) {
        if (cutsceneItem instanceof CutsceneItemDialog) {
            playDialog((CutsceneItemDialog) cutsceneItem);
        } else if (cutsceneItem instanceof CutsceneItemReplay) {
            playReplay((CutsceneItemReplay) cutsceneItem);
        } else if (cutsceneItem instanceof CutsceneItemSound) {
            playSound((CutsceneItemSound) cutsceneItem);
        } else if (cutsceneItem instanceof CutsceneItemWeather) {
            playWeather((CutsceneItemWeather) cutsceneItem);
        } else if (cutsceneItem instanceof CutsceneItemCaption) {
            playCaption((CutsceneItemCaption) cutsceneItem);
        } else if (cutsceneItem instanceof CutsceneItemCamera) {
            playCamera((CutsceneItemCamera) cutsceneItem);
        } else if (cutsceneItem instanceof CutsceneItemThunder) {
            playThunder((CutsceneItemThunder) cutsceneItem);
        } else if (cutsceneItem instanceof CutsceneItemKeyboard) {
            playKeyboard((CutsceneItemKeyboard) cutsceneItem);
        } else if (cutsceneItem instanceof CutsceneItemFadeIn) {
            playFadeIn((CutsceneItemFadeIn) cutsceneItem);
        } else if (cutsceneItem instanceof CutsceneItemFadeOut) {
            playFadeOut((CutsceneItemFadeOut) cutsceneItem);
        }
    }
    // endregion

    // region Shared
    private CutsceneActor findActor(int actorId) {
        // look in map first
        if (actorMap.containsKey(actorId)) {
            return actorMap.get(actorId);
        }

        // look in actor list
        for (Actor actor : gameContext.game.getActors()) {
            if (actor instanceof CutsceneActor && ((CutsceneActor) actor).getId() == actorId) {
                actorMap.put(actorId, (CutsceneActor) actor);
                Log.debug("Found actor with id " + actorId);
                return (CutsceneActor) actor;
            }
        }

        Log.debug("Cannot find actor with id " + actorId);
        return null;
    }
    // endregion

    // region Individual Cutscene Items

    private void playDialog(CutsceneItemDialog cutsceneItemDialog) {
        Log.debug("playDialog dialog=" + cutsceneItemDialog.dialogName);

        // Local map of role id to actor; it shadows the actorMap field, which stays a lookup
        // cache.
        HashMap<Integer, CutsceneActor> actorMap = new HashMap<Integer, CutsceneActor>();

        if (cutsceneItemDialog.mapActors) {
            // dialog actors specified in cutscene
            for (int dialogId : cutsceneItemDialog.actorIdMap.keySet()) {
                int actorId = cutsceneItemDialog.actorIdMap.get(dialogId);
                CutsceneActor actor = findActor(actorId);

                if (actor != null) {
                    actorMap.put(dialogId, findActor(actorId));
                }
            }
        } else {
            // dialog actors are automatically assigned
            ArrayList<Recruit> recruits = new ArrayList<Recruit>();

            // if a recruit is controlled:
            // - add it first, then any recruits on the same team or nearby
            // else:
            // - add any recruit to actor list

            // recruit 0 is always the controlled recruit if players are playing, otherwise the first recruit
            Controllable controllable = gameContext.gameView.getController().getPlayer();

            // The controlled recruit goes first in the list, so it takes the first role in
            // actorIdMap's key order.
            if (controllable != null && controllable instanceof Recruit) {
                recruits.add((Recruit) controllable);
                Log.debug("Added controlled recruit to dialog actor list");

                for (Actor actor : gameContext.game.getActors()) {
                    if (actor instanceof Recruit && actor != controllable) {
                        boolean isOnSameTeam = ((Recruit) actor).getTeamColor().equals(((Recruit) controllable).getTeamColor());
                        // Recruits on another team still join if they are within
                        // DIALOG_RECRUIT_MAX_DISTANCE of the controlled recruit.
                        boolean isNearby = Geometry.withinRange(controllable.getBody().getPosition(), actor.getBody().getPosition(), DIALOG_RECRUIT_MAX_DISTANCE);

                        if (isOnSameTeam || isNearby) {
                            recruits.add((Recruit) actor);
                        }
                    }
                }
            } else {
                for (Actor actor : gameContext.game.getActors()) {
                    if (actor instanceof Recruit) {
                        recruits.add((Recruit) actor);
                    }
                }
            }

            // For example, a dialog with three roles but only two gathered recruits is skipped
            // entirely.
            if (recruits.size() < cutsceneItemDialog.actorIdMap.size()) {
                // don't play this dialog, not enough actors.
                Log.debug("playDialog - not enough recruits to play dialog.");
                return;
            }

            // Roles are filled in actorIdMap key order; recruits beyond the number of roles are
            // left unused.
            int recruitIndex = 0;
            for (int dialogId : cutsceneItemDialog.actorIdMap.keySet()) {
                actorMap.put(dialogId, recruits.get(recruitIndex++));
            }
        }

        Dialog dialog = DialogLoader.getDialog(cutsceneItemDialog.dialogName);

        // The automatic branch always fills every role, so this can only fail in the mapped
        // branch, when an actor id was not found.
        if (actorMap.size() >= cutsceneItemDialog.actorIdMap.size()) {
            gameContext.game.getDialogDirector().play(dialog, actorMap);
        } else {
            Log.debug("Not going to play cutscene, missing actors.");
        }
    }

    private void playCaption(CutsceneItemCaption cutsceneItemCaption) {
        Log.debug("playCaption text=" + cutsceneItemCaption.text.text);
        currentCaption = cutsceneItemCaption;
    }

    /**
     * Resets the shared color fader to run from Color(0,0,0,0) to Color(1,1,1,1) at the cutscene
     * step size; playFadeOut uses the same two colors in reverse.
     */
    private void playFadeIn(CutsceneItemFadeIn cutsceneItemFadeIn) {
        Log.debug("playFadeIn.");
        Renderer.instance.getColorFader().setStepSize(ColorFader.STEP_SIZE_CUTSCENE);
        Renderer.instance.getColorFader().setColors(new Color(0, 0, 0, 0), new Color(1, 1, 1, 1));
        Renderer.instance.getColorFader().reset();
    }

    private void playFadeOut(CutsceneItemFadeOut cutsceneItemFadeOut) {
        Log.debug("playFadeOut.");
        Renderer.instance.getColorFader().setStepSize(ColorFader.STEP_SIZE_CUTSCENE);
        Renderer.instance.getColorFader().setColors(new Color(1, 1, 1, 1), new Color(0, 0, 0, 0));
        Renderer.instance.getColorFader().reset();
    }

    /**
     * Target and zoom are set independently, so a later camera item before updateCamera overwrites
     * only the values it sets.
     */
    private void playCamera(CutsceneItemCamera cutsceneItemCamera) {
        // cache values until updateCamera applies them
        if (cutsceneItemCamera.setTarget) {
            setCameraTarget = true;
            cameraTarget.x = cutsceneItemCamera.target.x;
            cameraTarget.y = cutsceneItemCamera.target.y;
        }
        if (cutsceneItemCamera.setZoom) {
            setCameraZoom = true;
            cameraZoom = cutsceneItemCamera.zoom;
        }
    }

    /**
     * Applies the cached camera target and zoom, then clears them.
     */
    public void updateCamera() {
        if (setCameraTarget) {
            Log.debug("playCamera x=" + cameraTarget.x + ", y=" + cameraTarget.y);
            gameContext.gameView.getCurrentCamera().setTargetPosition(cameraTarget, true);

        }
        if (setCameraZoom) {
            Log.debug("playCamera zoom=" + cameraZoom);
            gameContext.gameView.getCurrentCamera().setZoom(cameraZoom);
        }

        // Both flags are cleared on every call, so each cached value is applied once, and calls
        // with nothing pending do nothing.
        setCameraTarget = false;
        setCameraZoom = false;
    }

    /**
     * Updates the first KeyboardModel actor found and returns. A new model is built only when no
     * such actor exists, so at most one is created per call.
     */
    private void playKeyboard(CutsceneItemKeyboard cutsceneItemKeyboard) {
        Log.debug("playKeyboard spacePressed=" + cutsceneItemKeyboard.spacePressed + ", duration=" + cutsceneItemKeyboard.duration);

        for (Actor actor : gameContext.game.getActors()) {
            if (actor instanceof KeyboardModel) {
                // update existing keyboard model
                ((KeyboardModel) actor).setDuration(cutsceneItemKeyboard.duration);
                ((KeyboardModel) actor).setSpacePressed(cutsceneItemKeyboard.spacePressed);
                return;
            }
        }

        // otherwise create a new one
        new KeyboardModel(gameContext, cutsceneItemKeyboard.duration, cutsceneItemKeyboard.spacePressed);
    }

    /**
     * Removes every KeyboardModel actor, which is how finish() clears keyboard hints from
     * playKeyboard.
     */
    private void removeKeyboard() {
        for (Actor actor : gameContext.game.getActors()) {
            if (actor instanceof KeyboardModel) {
                gameContext.game.removeActor(actor);
            }
        }
    }

    /**
     * The Thunder object is not kept here; the delay is handed straight to its constructor.
     */
    private void playThunder(CutsceneItemThunder cutsceneItemThunder) {
        Log.debug("playThunder delay=" + cutsceneItemThunder.delay);
        new Thunder(gameContext, cutsceneItemThunder.delay);
    }

    /**
     * Only a recruit can be driven by a replay; a missing actor or one of another type makes the
     * item do nothing. The new replay is first ticked in the same update() call, because update()
     * plays items before updateControllers runs.
     */
    private void playReplay(CutsceneItemReplay cutsceneItemReplay) {
        Log.debug("playReplay actorId=" + cutsceneItemReplay.actorId + " replay=" + cutsceneItemReplay.replayName);

        CutsceneActor cutsceneActor = findActor(cutsceneItemReplay.actorId);

        if (cutsceneActor != null && cutsceneActor instanceof Recruit) {
            Recruit recruit = (Recruit) cutsceneActor;
            ArrayList<ControllerReplayCommand> commands = ControllerReplayLoader.loadReplay(cutsceneItemReplay.replayName);
            ControllerReplay controllerReplay = new ControllerReplay(gameContext, commands, cutsceneItemReplay.showMouseIcon);
            controllerReplay.setPlayer(recruit);
            controllers.add(controllerReplay);
        }
    }

    private void playSound(CutsceneItemSound cutsceneItemSound) {
        Log.debug("playSound soundName=" + cutsceneItemSound.soundName + " x=" + cutsceneItemSound.x + " y=" + cutsceneItemSound.y);
        new AmbientSound(gameContext, cutsceneItemSound.x, cutsceneItemSound.y, cutsceneItemSound.soundName, false, null, null);
    }

    /**
     * The loop keeps the last WeatherEffect actor found. A non-null type removes that effect and
     * creates a rain or snow effect in its place. A numParticles of 0 removes the effect, -1
     * leaves the particle count alone, and any other value sets the count. For example, a null
     * type with 50 adjusts the existing effect to 50 particles.
     */
    private void playWeather(CutsceneItemWeather cutsceneItemWeather) {
        Log.debug("playWeather type=" + cutsceneItemWeather.type + " numParticles=" + cutsceneItemWeather.numParticles);

        WeatherEffect weatherEffect = null;
        for (Actor actor : gameContext.game.getActors()) {
            if (actor instanceof WeatherEffect) {
                weatherEffect = (WeatherEffect) actor;
            }
        }

        if (cutsceneItemWeather.type != null){
            // destroy old weather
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
                    Log.debug("Unknown weather type in cutscene.");
                    break;
            }
        }

        if (cutsceneItemWeather.numParticles == 0 && weatherEffect != null) {
            gameContext.game.removeActor(weatherEffect);
        } else if (cutsceneItemWeather.numParticles != -1 && weatherEffect != null) {
            weatherEffect.setNumParticles(cutsceneItemWeather.numParticles);
        }
    }

    // endregion
}
