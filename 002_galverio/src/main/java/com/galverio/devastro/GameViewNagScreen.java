/*
 * Game view for the nag screen: a fixed, manually placed camera, a null controller, and no-op or
 * null-returning GameView hooks. On its first process call it sizes and positions the camera. On
 * each call it then renders every actor, first giving each NagScreenCharacter a layer offset and
 * an opacity taken from Fade.out of its screen position.
 */
package com.galverio.devastro;

public class GameViewNagScreen implements GameView {
	/**
	 * Passed to every NagScreenCharacter on each frame.
	 */
	private static final int ACTOR_LAYER_OFFSET = 100;

	private Game game;
	private CameraManualSimple camera;
	private boolean initialized;
	private Controller controller;
	private Point fadeOutCenter;
	private int fadeOutRange;
	private int fadeOutInterval;

	public GameViewNagScreen(Game game) {
		camera = new CameraManualSimple();
		controller = new ControllerNull();

		this.game = game;

		// Screen-space point whose distance to each character, together with fadeOutRange and
		// fadeOutInterval, is passed to Fade.out.
		fadeOutCenter = new Point(220, 600);
		fadeOutRange = 220;
		fadeOutInterval = 25;
	}

	public void enableController() {
	}

	public void disableController() {
	}

	public Camera getCurrentCamera() {
		return camera;
	}

	public TeamSelector getTeamSelector() {
		return null;
	}

	@Override
	public void selectCutsceneCamera() {
	}

	@Override
	public void selectPlayerTrackCamera() {
	}

	@Override
	public void showObjectives(boolean show) {
	}

	public void showCompleted(boolean show) {
	}

	@Override
	public TextRenderer getHintTextRenderer() {
		return TextRendererNull.instance;
	}

	@Override
	public TextRenderer getCenteredTextRenderer() {
		return TextRendererNull.instance;
	}

	public void reset() {
	}

	public Controller getController() {
		return controller;
	}

	public boolean controlledEnabled() {
		return false;
	}

	public void process() {
		// TODO: make it so the nagscreen is visible during the entire game (fade on the sides)
		
		if (!initialized) {
			initialize();
			initialized = true;
		}
		
		for (Actor actor : game.getActors()) {
			if (actor instanceof NagScreenCharacter) {
				NagScreenCharacter nagScreenCharacter = (NagScreenCharacter) actor;
				nagScreenCharacter.setNagScreenLayerOffset(ACTOR_LAYER_OFFSET);
				float opacity = 1;
				// Characters without a body keep full opacity.
				if (actor.getBody() != null) {
					Point screenPosition = camera.gameToScreen(nagScreenCharacter.getNagScreenPosition());
					float distance = Geometry.distance(screenPosition, fadeOutCenter);
					opacity = Fade.out(distance, fadeOutRange, fadeOutInterval);
					// The two fades multiply, so 0.5 from distance and 0.5 from height give 0.25.
					opacity *= Fade.out(screenPosition.y, 580, 20);
				}
				nagScreenCharacter.setNagScreenOpacity(opacity);
			}
			// Every actor is rendered, not only nag-screen characters.
			actor.render();
		}
	}

	private void initialize() {
		int screenWidth = Renderer.getScreenWidth();
		int screenHeight = Renderer.getScreenHeight();
		camera.setViewSize(screenWidth, screenHeight);
		camera.setMapSize(game.getMap().getWidth(), game.getMap().getHeight());
		
		camera.setTargetPosition(new Point(520, 0), true);
		// Both position updates run right after the target is set, so the camera is already placed
		// before the first actor is rendered.
		camera.updatePosition();
		camera.updateProjectedPosition();
	}
}
