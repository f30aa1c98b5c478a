/*
 * The contract a game's view must meet: switching the controller on and off, choosing and getting
 * cameras, the team bar, objectives, HUD text renderers, teardown and per-frame processing.
 */
package com.galverio.devastro;

public interface GameView
{
	/**
	 * Enable controller logic.
	 */
	public void enableController();

	/**
	 * Disable controller logic.
	 */
	public void disableController();

	public boolean controlledEnabled();

	public Camera getCurrentCamera();

	public TeamSelectBar getTeamSelectBar();

	public void showObjectives(boolean show);

	public TextRenderer getHintTextRenderer();

	public TextRenderer getCenteredTextRenderer();

	public void selectPlayerTrackCamera();

	public void selectCutsceneCamera();

	public void destroy();

	public Controller getController();

	public void process();
}
