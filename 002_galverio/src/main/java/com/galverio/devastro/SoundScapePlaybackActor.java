package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * SoundScapePlaybackActor plays a SoundScape pattern, either attached to a given
 * body, or created from properties and linked to other actors (a trigger that
 * starts playback and a source whose position the sound follows).
 * This can be useful when creating background effect loops.
 */
public class SoundScapePlaybackActor implements Actor {

	/**
	 * Set in both constructors; the trigger link is filled in by the body constructor or link(),
	 * the source link only by link().
	 */
	private GameContext gameContext;
	private boolean started = false;
	private boolean finished = false;
	private Trigger linkTrigger;
	private int linkTriggerId;
	private Actor linkSource;
	private int linkSourceId;
	private SoundSource soundSource;
	private SoundScapePlayer soundScapePlayer;
	private String soundScapePattern;
	
	/**
	 * Creates a new SoundScapePlaybackActor attached to the given body.
	 * @param context
	 * @param soundScapePattern
	 * @param trigger
	 * @param sourceBody
	 */
	public SoundScapePlaybackActor( GameContext context, String soundScapePattern, Trigger trigger, Body sourceBody ) {
				
		gameContext = context;
		this.soundScapePattern = soundScapePattern;
		linkTrigger = trigger;
		soundSource = new SoundSource( gameContext.gameView, sourceBody );
		soundSource.attachTo( sourceBody );
		soundScapePlayer = new SoundScapePlayer( soundSource, soundScapePattern );
		
		context.game.addActor( this );
		
	}
	
	/**
	 * Creates the SoundScape actor based on the parameters set in a hash map.
	 * Recognized parameters are:
	 * <ul>
	 * <li>pattern - String defining the actual SoundScape pattern
	 * <li>linkTrigger - ID of Trigger that is linked to SoundScape (triggers playing)
	 * <li>linkSource - ID of game world object that is linked to SoundScape (attaching 3d position)
	 * </ul>
	 * 
	 * @param context
	 * @param parameters
	 */
	public SoundScapePlaybackActor( GameContext context, HashMap<String, PropertyValue> parameters ) {
				
		gameContext = context;
		// Each key must be present; a missing one makes get return null and the call throws
		// NullPointerException.
		soundScapePattern = parameters.get( "pattern" ).toString();
		linkTriggerId = parameters.get( "linkTrigger" ).toInt();
		linkSourceId = parameters.get( "linkSource" ).toInt();
		// The source has no body until link() attaches one, so until then sounds are placed at the
		// fixed centre point.
		soundSource = new SoundSource( gameContext.gameView );
		
		// Registration happens before link() runs, and the player stays null until link(), so
		// think() must not run first.
		context.game.addActor( this );
		
	}

	/**
	 * Returns whether or not this soundscape is done playing.
	 * @return boolean denoting whether or not this soundscape playback finished
	 */
	public boolean finished() {
		return finished;
	}

	public SoundScapePlayer getPlayer() {
		return soundScapePlayer;
	}

	@Override
	public void destroy() {
	}

	@Override
	public Body getBody() {
		return null;
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}

	@Override
	public void link( HashMap<Integer, Actor> gameWorld ) {
		
		Object result = gameWorld.get( linkTriggerId );
		// Ids with no object in the world, or of the wrong type, leave the link null, which means
		// start at once and follow nothing.
		if( result != null && result instanceof Trigger ) {
			linkTrigger = (Trigger)result;
		}
		
		result = gameWorld.get( linkSourceId );
		if( result != null && result instanceof Actor ) {
			linkSource = (Actor)result;
		}
		
		if( linkSource != null ) {
			soundSource.attachTo( linkSource.getBody() );
			Logger.getRootLogger().debug( "Attaching SoundScape to linked actor id=" + linkSourceId );
		}
		
		// Built here rather than in the constructor so the pattern plays through a source already
		// attached to the linked body.
		soundScapePlayer = new SoundScapePlayer( soundSource, soundScapePattern );
	}

	@Override
	public void render() {
		soundSource.update();
	}

	@Override
	public float think() {
		
		if( ! started ) {
			// With no trigger, playback starts on the first think(); once started it is never
			// re-evaluated.
			if( linkTrigger == null ||
				( linkTrigger != null && gameContext.game.getTriggerEvaluator().eval( linkTrigger ) ) ) {
					started = true;
			}
		}
		
		if( started && ! finished ) {
			
			if( soundScapePlayer.update() ) {
				finished = true;
			}
			
			// Also "finish" if linkSource exists and is dead.
			if( linkSource != null && linkSource.getEnergy().get() < 0.0f ) {
				finished = true;
			}
			
			// Removal happens only on the tick the actor finishes, so it is removed once.
			if( finished ) {				
				gameContext.game.removeActor( this );
			}
		}
		
		return 0.0f;
	}

}
