/*
 * Photographs the whole map as one image. It steps the camera across screen-sized tiles row by
 * row, copies each screenshot into a map-sized image, and hands the result to
 * GameViewCaptureWriter. Input and HUD are stubbed with a null controller and null text renderers,
 * and the methods that toggle the controller, switch cameras or show objectives do nothing.
 */
package com.galverio.devastro;

public class GameViewCapture implements GameView
{
	private Game game;
	private CameraManualSimple camera = new CameraManualSimple();
	private boolean finished;
	private Controller controller = new ControllerNull();
	private Image image;
	/**
	 * A value of -1 means no tile has been aimed at yet, so the first call only moves the camera
	 * to tile 0.
	 */
	private int currentFrame = -1;

	public GameViewCapture(final Game game)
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

	public boolean captureFinished()
	{
		return finished;
	}

	@Override
	public void process()
	{
		if (finished)
		{
			return;
		}

		// The capture runs before this call's actors are rendered, so the screenshot comes from
		// drawing done after the camera moved on an earlier call.
		if (captureFrame())
		{
			finished = true;
		}
		for (Actor actor : game.getActors())
		{
			actor.render();
		}
	}

	private boolean captureFrame()
	{
		int mapWidth = (int)game.getMap().getWidth();
		int mapHeight = (int)game.getMap().getHeight();

		int screenWidth = Renderer.getScreenWidth();
		int screenHeight = Renderer.getScreenHeight();

		// These are tile counts, found by rounding up: a map 2500 wide on a 1024-wide screen gives
		// (2500 + 1023) / 1024 = 3 columns.
		int tileWidth = (mapWidth + screenWidth - 1) / screenWidth;
		int tileHeight = (mapHeight + screenHeight - 1) / screenHeight;

		// Once the frame index equals the tile count, every tile has been copied, so the image is
		// saved and the capture ends.
		if (currentFrame == tileWidth * tileHeight)
		{
			String filename = GameViewCaptureWriter.saveCapture(image);
			if (filename != null)
			{
				Notification.notify("Saved level capture to " + filename, NotificationDelay.SHORT);
			}
			else
			{
				Notification.notify("Error saving level capture.", NotificationDelay.SHORT);
			}
			return true;
		}

		// Tiles go row by row: with 3 columns, frame 4 lands at x = 1 * screenWidth, y = 1 *
		// screenHeight.
		int x = (currentFrame % tileWidth) * screenWidth;
		int y = (currentFrame / tileWidth) * screenHeight;

		if (currentFrame != -1)
		{
			// The image is allocated at map size on the first copy.
			if (image == null)
			{
				image = new Image(mapWidth, mapHeight, false);
			}
			Renderer.getScreenshot().put(image, x, y);
		}

		// Advance and aim the camera at the next tile's origin; the call after the last tile saves
		// the image.
		++currentFrame;

		x = (currentFrame % tileWidth) * screenWidth;
		y = (currentFrame / tileWidth) * screenHeight;
		camera.setTargetPosition(new Point(x, y), false);
		return false;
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
