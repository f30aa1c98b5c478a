package com.galverio.devastro;

/**
 * Plays background music depending on game state.
 */
public class MusicPlayerGameStateCallback implements StateChangeCallback<GameState> {
	private MusicPlayer musicPlayer;
	
	public MusicPlayerGameStateCallback(MusicPlayer musicPlayer) {
		this.musicPlayer = musicPlayer;
	}
	
	/**
	 * Changes music track to indicate specific game states. 
	 */
	@Override
	public void onStateChange(GameState previous, GameState next) {
		// Any other game state keeps whatever track is playing.
		switch (next) {
			case COMPLETED:
				musicPlayer.play(MusicTrack.MISSION_COMPLETED);
				break;
			case DEMO_COMPLETED:
				musicPlayer.play(MusicTrack.DEMO_COMPLETED);
				break;
			case FAILED:
				musicPlayer.play(MusicTrack.MISSION_FAILED);
				break;	
			default:
				break;
		}
	}
}
