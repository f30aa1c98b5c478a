/*
 * A temporary keyboard-icon actor that adds itself to the game when constructed. It draws centred
 * horizontally, 20 units below the curtain's maximum roll, and removes itself once its duration
 * has passed on the game timer. setSpacePressed selects frame 1 instead of frame 0.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class KeyboardModel implements Actor {
	private GameContext gameContext;
	private SpriteInstance spriteInstance;
	private float duration;
	private boolean spacePressed;
	private float timeCreated;

	public KeyboardModel(GameContext gameContext, float duration, boolean spacePressed) {
		super();

		//----Initialize
		this.gameContext = gameContext;
		Sprite sprite = SpriteLoader.getInstance().getSprite("keyboard");
		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setLayer(Layer.KEYBOARD_ICON);
		setDuration(duration);
		
		//----Add to game
		gameContext.game.addActor(this);
	}

	/**
	 * Also restarts the countdown from now, so calling it again extends the icon's life.
	 */
	public void setDuration(float duration) {
		this.duration = duration;
		timeCreated = gameContext.game.getTimer().getTime();
	}
	
	public void setSpacePressed(boolean spacePressed) {
		this.spacePressed = spacePressed;
	}
	
	@Override
	public void destroy() {
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}

	@Override
	public Body getBody() {
		return null;
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}
	
	@Override
	public SoundSource getSoundSource() {
		return null;
	}

	@Override
	public void render() {
		// Centred by frame 0's width; e.g. a 100-wide sprite on an 800-wide screen sits at x=350.
		float x = (Renderer.getScreenWidth() - spriteInstance.getSprite().getWidth(0)) / 2.0f;
		float y = CutsceneCurtain.ROLL_MAX_Y + 20.0f;
		spriteInstance.setPosition(x, y);
		spriteInstance.setCurrentFrame(spacePressed ? 1 : 0);
		Renderer.drawSprite(spriteInstance);
	}

	@Override
	public float think() {
		if (timeCreated + duration < gameContext.game.getTimer().getTime()) {
			gameContext.game.removeActor(this);
		}
		return 0f;
	}

}
