/*
 * Keeps a list of sounds that share one position. On each update it moves them all to the
 * screen-space point of an attached body, or to a fixed origin when no body is attached.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.Collection;

public class SoundSource {
	
	private ArrayList<Sound> sounds = new ArrayList<Sound>();
	private Body body = null;
	private GameView gameView = null;
	/**
	 * Shared fallback position; the same Point instance is handed to every sound while no body is
	 * set.
	 */
	private Point center = new Point( 0f, 0f );
	
	public SoundSource( GameView gameView ) {
		this.gameView = gameView;
	}
	
	public SoundSource( GameView gameView, Body body ) {
		this.gameView = gameView;
		this.body = body;
	}

	public void addSound( Sound sound ) {
		if( sound != null ) {
			sounds.add( sound );
		}
	}
	
	public void addSoundBank( SoundBank soundBank ) {
		for( Sound sound : soundBank.getAll() ) {
			sounds.add( sound );
		}
	}
	
	public void removeSound( Sound sound ) {
		sounds.remove( sound );
	}
	
	public void pause() {
		for( Sound sound : sounds ) {
			sound.pause();
		}
	}
	
	public void resume() {
		for( Sound sound : sounds ) {
			sound.resume();
		}
	}
	
	public void stopAll() {
		for( Sound sound : sounds ) {
			sound.stop();
		}
	}
	
	public void addSounds( Collection<Sound> sounds ) {
		this.sounds.addAll( sounds );
	}

	public void attachTo( Body body ) {
		this.body = body;
	}
	
	public void update() {
		
		Point soundPosition;
		
		// The body can be set at construction or later by attachTo, so a source created without
		// one stays at the origin until it is attached.
		if( body != null ) {			
			soundPosition = gameView.getCurrentCamera().gameToScreenCenter( body.getPosition() );			
		} else {
			soundPosition = center; 
		}
		
		for( Sound sound : sounds ) {			
			sound.setPosition( soundPosition );
		}
		
	}

}
