/*
 * Plays one cutscene as an actor in the game loop. It is built either from actor properties, which
 * name the cutscene and a trigger id, or straight from a Cutscene, and it registers itself with
 * the game either way. Each think call waits until the linked trigger evaluates true, or starts at
 * once if no trigger was linked, and then updates the CutscenePlayer until it finishes and the
 * actor removes itself. For cutscenes with cutsceneGameState set, starting takes player control
 * away and destroy gives it back. Calling link before the first think is what makes the trigger
 * gate apply.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class CutscenePlaybackActor implements Actor {
	private static String SKIP_MESSAGE = "Press ESC to skip this.";
	
	private CutscenePlayer cutscenePlayer;
	private Cutscene cutscene;
	private GameContext gameContext;
	private boolean started = false;
	private Trigger linkTrigger;
	/**
	 * Key looked up in the actor map passed to link; only the property-based constructor assigns
	 * it.
	 */
	private int linkTriggerId;
	
	public CutscenePlaybackActor(GameContext gameContext, HashMap<String,PropertyValue> actorProperties) {
		this.gameContext = gameContext;
		// The cutsceneName property must be present, and its string form is the name handed to
		// CutsceneLoader.
		String cutsceneName = actorProperties.get("cutsceneName").toString();
    	cutscene = CutsceneLoader.getCutscene(cutsceneName);
    	cutscenePlayer = new CutscenePlayer(cutscene, gameContext);
    	// Registering here makes the game call think and render without any further setup.
    	gameContext.game.addActor(this);
		linkTriggerId = actorProperties.get("linkTrigger").toInt();
	}
	
	public CutscenePlaybackActor(GameContext gameContext, Cutscene cutscene) {
		this.gameContext = gameContext;
		this.cutscene = cutscene;
    	cutscenePlayer = new CutscenePlayer(cutscene, gameContext);
    	gameContext.game.addActor(this);
	}
	
    /**
     * @see com.galverio.devastro.common.Actor#destroy()
     */
    public void destroy() {
    	// The player is finished first; control, state and camera are then restored only for
    	// cutscenes that changed them when they started.
    	cutscenePlayer.finish();
		if (cutscene.cutsceneGameState) {
			gameContext.gameView.enableController();
    		// quitOnFinish ends with CUTSCENE_COMPLETED instead of resuming play under the
    		// player-tracking camera.
    		if (cutscene.quitOnFinish) {
    			gameContext.game.setState(GameState.CUTSCENE_COMPLETED);
    		} else {
    			gameContext.game.setState(GameState.PLAYING);
    			gameContext.gameView.selectPlayerTrackCamera();
    		}
    		// Clears the reference that think stored on the game when playback began.
    		gameContext.game.setCutscenePlaybackActor(null);
    	}
    }

    /**
     * @see com.galverio.devastro.common.Actor#getBody()
     */
    public Body getBody() {
		return null;
    }

    /**
     * @see com.galverio.devastro.common.Actor#getEnergy()
     */
    public Energy getEnergy() {
		return EnergyInfinite.getInstance();
    }
    
    public SoundSource getSoundSource() {
    	return null;
    }

    public Cutscene getCutscene() {
    	return cutscene;
    }
	
    public void link(HashMap<Integer,Actor> actors) {
    	Object linkTriggerObject = actors.get(linkTriggerId);
    	// Only a Trigger is accepted; otherwise linkTrigger stays null and think starts playback
    	// without waiting.
    	if (linkTriggerObject != null && linkTriggerObject instanceof Trigger) {
    		linkTrigger = (Trigger) linkTriggerObject;
    	}
    }
    
    /**
     * @see com.galverio.devastro.common.Actor#render()
     */
    public void render() {
    	cutscenePlayer.updateCamera();
    }

    /**
     * This actor takes care of starting and playing back the cutscene
     * 
     * @see com.galverio.devastro.common.Actor#think()
     */
    public float think() {
    	if (!started) {
    		// The trigger is evaluated again on every think until it holds once.
    		if (linkTrigger == null || gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
		    	if (cutscene.cutsceneGameState) {
		    		// The player is detached from the controller and the controller is disabled
		    		// before the game enters the CUTSCENE state.
		    		gameContext.gameView.getController().setPlayer(null);
		    		gameContext.gameView.disableController();
		    		gameContext.game.setState(GameState.CUTSCENE);
		    		gameContext.game.setCutscenePlaybackActor(this);
	    			gameContext.gameView.selectCutsceneCamera();
	    			Notification.notify(SKIP_MESSAGE, NotificationDelay.LONG);
		    	}
		    	// Set for every cutscene, with or without game state, so the trigger is not
		    	// evaluated again after playback starts.
		    	started = true;
    		}
    	}
    	// A separate check rather than an else, so the first update runs in the same think that
    	// starts playback.
    	if (started) {
			cutscenePlayer.update();
			if (cutscenePlayer.finished()) {
				gameContext.game.removeActor(this);
			}
    	}
		return 0.f;
    }
}
