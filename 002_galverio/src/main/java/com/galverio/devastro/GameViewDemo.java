/*
 * A non-interactive view for demo playback. On the first process call it picks the first Sheep
 * among the actors to follow and sizes the camera to the screen and map. Every call after that
 * moves the camera toward that actor and renders all actors. Input and HUD are stubbed with a null
 * controller and null text renderers.
 */
package com.galverio.devastro;

public class GameViewDemo implements GameView
{
	private Game game;
	private CameraTargetTrack camera = new CameraTargetTrack();
	private boolean        initialized;
	/**
	 * This fixed point is passed to the camera update in place of a real mouse position.
	 */
	private Point          fakeMousePosition = new Point(700.0f,560.0f);
	private Controller     controller = new ControllerNull();
	private Actor          trackedActor;

	public GameViewDemo(final Game game)
	{
		this.game = game;
	}

	@Override
	public void enableController()
	{
	}

	@Override
	public void disableController()
	{
	}

	@Override
	public Camera getCurrentCamera()
	{
		return camera;
	}

	@Override
	public void destroy()
	{
	}

	@Override
	public Controller getController()
	{
		return controller;
	}

	@Override
	public void process()
	{
		// Setup waits for the first process call because GameLauncher builds this view before the
		// level loads, so no actors exist yet at construction.
		if (!initialized)
		{
			initialize();
			initialized = true;
		}

		updateCamera();

		for (Actor actor : game.getActors())
		{
			actor.render();
		}
	}

	private void updateCamera()
	{
		// If the level has no Sheep, the camera is never aimed at anything.
		if (trackedActor != null)
		{
			camera.setTargetPosition(trackedActor.getBody().getPosition(), false);
			camera.updatePosition(fakeMousePosition);
		}
	}

	private void initialize()
	{
		for (Actor actor : game.getActors())
		{
			if (actor instanceof Sheep)
			{
				trackedActor = actor;
				// The break keeps the first Sheep in actor order.
				break;
			}
		}

		int screenWidth = Renderer.getScreenWidth();
		int screenHeight = Renderer.getScreenHeight();
		camera.setViewSize(screenWidth, screenHeight);
		camera.setMapSize(game.getMap().getWidth(), game.getMap().getHeight());
		updateCamera();
	}

	@Override
	public TeamSelectBar getTeamSelectBar()
	{
		return null;
	}

	@Override
	public void selectCutsceneCamera()
	{
	}

	@Override
	public void selectPlayerTrackCamera()
	{
	}

	@Override
	public void showObjectives(boolean show)
	{
	}

	@Override
	public TextRenderer getHintTextRenderer()
	{
		return TextRendererNull.instance;
	}

	@Override
	public TextRenderer getCenteredTextRenderer()
	{
		return TextRendererNull.instance;
	}

	@Override
	public boolean controlledEnabled()
	{
		return false;
	}
}
