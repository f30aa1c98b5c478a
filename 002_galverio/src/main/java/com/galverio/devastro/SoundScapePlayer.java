package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * SoundScapePlayer takes a SoundScape pattern, parses it into instructions and
 * plays them out, running each instruction against itself.
 * <p>
 * The main update function should be called once per frame.
 */
public class SoundScapePlayer implements SoundScapePlayerInterface {

	private SoundSource soundSource;
	/**
	 * Holds at most one sound per channel number; play replaces whatever was on the channel.
	 */
	private HashMap<Integer, Sound> channels = new HashMap<Integer, Sound>();
	private float delay;
	private float delayStarted;
	private ArrayList<SoundScapeInstruction> instructions;
	private int currentInstruction;
	private boolean goToCalled;
	private int goToInstruction;
	private boolean keepAlive;
	/**
	 * -1 means no wait is pending; update compares against it.
	 */
	private int waitChannel = -1;
	
	public SoundScapePlayer( SoundSource soundSource, String pattern ) {
		this.soundSource = soundSource;
		// A null pattern yields null instructions and step() then throws on size().
		instructions = SoundScapeParser.parse( pattern );
	}
	
	private void play( String soundName, int channel, boolean looped ) {
		// Stopping first keeps the source's sound list from holding the replaced sound.
		stop( channel );
		Sound sound = SoundManager.getInstance().getSound( soundName, SoundPriority.HIGH );
		sound.setLooped( looped );
		sound.play();
		soundSource.addSound( sound );
		channels.put( channel, sound );
		Logger.getRootLogger().debug( "SoundScapePlayer.play( " + soundName + ", " + channel + " )" );
	}

	@Override
	public void play( String soundName, int channel ) {
		play( soundName, channel, false );
	}

	@Override
	public void loop( String soundName, int channel ) {
		play( soundName, channel, true );
	}

	@Override
	public void stop( int channel ) {
		if( channels.get( channel ) != null ) {
			soundSource.removeSound( channels.get( channel ) );
			channels.get( channel ).stop();
			channels.remove( channel );			
		}
	}

	@Override
	public void stopAll() {
		// Sounds stay in the map and in the source, so a later stop on their channel still removes
		// them.
		for( Sound sound : channels.values() ) {
			sound.stop();
		}
	}

	@Override
	public void goTo( int instruction ) {
		
		goToCalled = true;
		goToInstruction = instruction;
		
	}
	
	@Override
	public void delay( float time ){
		delay = time;
		delayStarted = Timer.getTime();
	}

	private boolean step() {
		
		if( currentInstruction >= instructions.size() ) {
			return true;
		}
		
		instructions.get( currentInstruction ).run( this );
		
		if( goToCalled ) {
			// The jump replaces the normal increment, and a pending wait is cleared so a looping
			// goto cannot stall on it.
			currentInstruction = goToInstruction;
			waitChannel = -1;
			goToCalled = false;
		} else {
			currentInstruction++;
		}
		
		return false;
	}
		
	/**
	 * Advances playback, honouring a pending delay or wait.
	 * @return true only when all instructions have run and keep-alive is set
	 */
	public boolean update() {
		
		if( delay > 0.0f ) {
			// Time must pass strictly beyond start plus delay; a delay of 0 or less never blocks.
			if( delayStarted + delay < Timer.getTime() ) {
				delay = 0.0f;
			} else {
				return false;
			}
		}
		
		if( waitChannel != -1 ) {
			// Waiting on a channel that has nothing on it ends the wait at once.
			Sound waited = channels.get( waitChannel );
			if( waited != null && waited.isPlaying() ) {
				return false;
			} else {
				waitChannel = -1;
			}
		}
		
		// Runs at most one instruction per call, so a pattern of n commands takes at least n
		// updates.
		return step() && keepAlive;
	}

	@Override
	public void keepAlive() {
		keepAlive = true;
	}

	@Override
	public void breakLoops() {
		for( Sound sound : channels.values() ) {
			sound.setLooped( false );
		}
	}

	@Override
	public void wait( int channel ) {
		waitChannel = channel;
	}

}
