/*
 * What GameHost drives each frame through process, plus cameras, controller, text renderers and
 * overlay toggles; GameViewDemo implements it with mostly empty bodies.
 */
package com.galverio.devastro.common;

public interface GameView
{
	
	void enableController();
	
	void disableController();
	
	boolean controlledEnabled();
	
	Camera getCurrentCamera();

	TeamSelector getTeamSelector();

	void showObjectives(boolean b);

	void showCompleted(boolean b);

	TextRenderer getHintTextRenderer();

	TextRenderer getCenteredTextRenderer();

	void selectPlayerTrackCamera();

	void selectCutsceneCamera();

	void reset();

	Controller getController();

	void process();
	
}
