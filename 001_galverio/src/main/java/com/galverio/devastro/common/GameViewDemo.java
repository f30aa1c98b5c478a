/*
 * Non-interactive view for demo games. On its first process call it picks the first Sheep actor
 * and sizes the camera to the screen and the map. From then on, each frame it moves the camera
 * after that actor and renders every actor. Its controller is ControllerNull, its text renderers
 * are null renderers, and controlledEnabled returns false, so GameHost never draws the mouse
 * cursor for it.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class GameViewDemo implements GameView
{
	private Game game;
	private CameraTargetTrackFakeMouse camera = new CameraTargetTrackFakeMouse(new Point(700.0f, 620.0f));
	private boolean initialized;
	private Controller controller = new ControllerNull();
	private Actor trackedActor;
	
	public GameViewDemo(Game game)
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
	public TeamSelector getTeamSelector()
	{
		return null;
	}
	
	@Override
	public void showObjectives(boolean b)
	{
		
	}
	
	@Override
	public void showCompleted(boolean b)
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
	public Camera getCurrentCamera()
	{
		return camera;
	}
	
	@Override
	public void selectPlayerTrackCamera()
	{
		
	}
	
	@Override
	public void selectCutsceneCamera()
	{
		
	}
	
	@Override
	public void reset()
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
		// Setup waits for the first frame because GameLauncher creates this view before the
		// level's actors are loaded.
		if (!initialized)
		{
			initialize();
			initialized = true;
		}
		
		updateCamera();
		
		for (Actor actor: game.getActors())
		{
			actor.render();
		}

	}
	
	private void updateCamera()
	{
		// Without a Sheep the camera keeps its starting target and is not updated.
		if (trackedActor != null)
		{
			camera.setTargetPosition(trackedActor.getBody().getPosition(), false);
			camera.updatePosition();
			camera.updateProjectedPosition();
		}
	}
	
	private void initialize()
	{
		for (Actor actor: game.getActors())
		{
			if (actor instanceof Sheep)
			{
				trackedActor = actor;
				break;
			}
		}
		int screenWidth = Renderer.instance.width();
		int screenHeight = Renderer.instance.height();
		camera.setViewSize(screenWidth, screenHeight);
		camera.setMapSize(game.getMap().getWidth(), game.getMap().getHeight());
		updateCamera();
	}
	
	@Override
	public boolean controlledEnabled()
	{
		return false;
	}
	
}
