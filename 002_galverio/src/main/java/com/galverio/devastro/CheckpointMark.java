/*
 * Map actor for a checkpoint: an animated mark that counts as passed when the player comes within
 * its radius. Passing plays a checkpoint sound, and once no checkpoint sound is playing the actor
 * removes itself. link resolves numeric ids from the map properties into a next checkpoint and an
 * optional trigger. A linked trigger starts the mark hidden until the trigger evaluates true.
 * think drives these state changes each tick, while render draws only marks that are neither
 * hidden nor passed.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class CheckpointMark implements Actor {
	
	private static int DEBUG_RADIUS_COLOR = Color.WHITE;
	private static float WIDTH = 20;
	private static float HEIGHT = 20;
	/**
	 * Pass distance from the player's body position; it is also drawn as the debug circle.
	 */
	private static float RADIUS = 30;
	
	private Body body;

	private boolean passed = false;
	private SpriteInstance sprite;
	private GameContext gameContext;
	
	private SoundBank soundBankCheckpoint;
	private SoundSource soundSource;
	
	private int linkNextId;
	private CheckpointMark linkNext;

	private int linkTriggerId;
	private Trigger linkTrigger;
	private boolean hidden = false;
	
	public CheckpointMark(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;

		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();

		body = new Body(this, Material.MARK);
		body.addBox(WIDTH, HEIGHT);
		body.setPosition(x, y);
		
		soundBankCheckpoint = new SoundBank(SoundPriority.NORMAL, "checkpoint%d.wav");

		soundSource = new SoundSource(gameContext.gameView, body);
		soundSource.addSoundBank(soundBankCheckpoint);
		
		// Only the ids are stored here; they are resolved into objects later in link, against the
		// table of map actors.
		linkNextId = properties.get("linkNext").toInt();
		linkTriggerId = properties.get("linkTrigger").toInt();

		sprite = new SpriteInstance(SpriteLoader.getInstance().getSprite("pathmark"));
		sprite.setLayer(Layer.MARK);
		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
	}

	@Override
	public void render() {
		if (!hidden && !passed) {
			Point positionOnScreen = gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition());
			// Animation runs at 15 frames per game-time second over 14 frames, e.g. a time of 2.0
			// gives 30 % 14 = frame 2.
			sprite.setCurrentFrame((int) (gameContext.game.getTimer().getTime() * 15) % 14);
			sprite.setPosition(positionOnScreen);
			Renderer.drawSprite(sprite);
			// The sound source is updated only while the mark is drawn.
			soundSource.update();
			OverlayRenderer.drawCircle(positionOnScreen, (int) RADIUS, 1, DEBUG_RADIUS_COLOR);
		}
	}
	
	public CheckpointMark getNext() {
		return linkNext;
	}
	
	public void hide()
	{
		hidden = true;
	}

	public void show()
	{
		hidden = false;
	}
	
	@Override
	public float think() {
		if (!hidden)
		{
			// Passing is checked only while a player exists and the mark is visible, so a hidden
			// mark cannot be passed.
			if (!passed) {
				Controllable player = gameContext.gameView.getController().getPlayer();
				if (player != null)
					if (Geometry.withinRange(player.getBody().getPosition(), body.getPosition(), RADIUS)) {
						passed = true;
						if (!soundBankCheckpoint.isEmpty())
							soundBankCheckpoint.random().play();
						Logger.getRootLogger().debug("CheckpointMark passed.");
					}
			}
			else if (!soundBankCheckpoint.anyPlaying())
				gameContext.game.removeActor(this);
		}
		else
		{
			// With no trigger linked, a mark hidden by hide() becomes visible again on the next
			// think.
			if (linkTrigger == null || gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
				hidden = false;
			}
		}
		return 0;
	}
	
	public boolean passed() {
		return passed;
	}

	@Override
	public void destroy() {
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		Object linkNextObject = objects.get(linkNextId);
		if (linkNextObject != null)
		{
			if (linkNextObject instanceof CheckpointMark)
				linkNext = (CheckpointMark) linkNextObject;
			else Logger.getRootLogger().debug("CheckpointMark is linked to an incorrect type (not a CheckpointMark).");
		}
		
		Object linkTriggerObject = objects.get(linkTriggerId);
		if (linkTriggerObject != null) {
			if (linkTriggerObject instanceof Trigger) {
				linkTrigger = (Trigger) linkTriggerObject;
				// Linking a trigger hides the mark until think sees the trigger evaluate true.
				hidden = true;
			} else
				Logger.getRootLogger().debug("CheckpointMark is linked to an incorrect type (not a trigger).");
		}
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}

}
