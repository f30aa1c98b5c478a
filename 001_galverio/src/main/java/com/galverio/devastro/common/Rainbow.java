/*
 * A rainbow sprite on the weather layer that ignores its properties and never thinks, with no body
 * or sound source. render slides it across the map width with an Oscillator driven by the current
 * time, keeps it at y 0, and stretches it to the full map height.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

import java.util.HashMap;

public class Rainbow implements Actor
{
	private GameContext gameContext;
	private SpriteDefinition spriteDefinition;
	private Sprite sprite;
	private Point position = new Point(0.0f, 0.0f);
	
	public Rainbow(GameContext gameContext, HashMap<String,PropertyValue> properties)
	{	
		this.gameContext = gameContext;
		
		spriteDefinition = SpriteLoader.getSprite("rainbow");
		sprite = new Sprite(spriteDefinition);
		sprite.setLayer(Layer.WEATHER_EFFECT);
		
		gameContext.game.addActor(this);
	}

	@Override
	public void destroy()
	{
	}

	@Override
	public Body getBody()
	{
		return null;
	}

	@Override
	public Energy getEnergy()
	{
		return EnergyInfinite.getInstance();
	}

	@Override
	public SoundSource getSoundSource()
	{
		return null;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects)
	{
	}

	@Override
	public void render()
	{
		float mapWidth = gameContext.game.getMap().getWidth();
		float now = gameContext.game.getTimer().now();
		position.x = Oscillator.oscillate(now, mapWidth, 200.0f);
		position.y = 0.0f;
		
		Camera currentCamera = gameContext.gameView.getCurrentCamera();
		
		float mapHeight = gameContext.game.getMap().getHeight();		
		// Scale fits sprite frame 0 to the map height and then applies the zoom: a map height of
		// 1000, a frame height of 250 and a zoom of 1.5 give 6.
		float scale = (mapHeight / spriteDefinition.getHeight(0)) * currentCamera.getZoom();
		
		sprite.setPosition(currentCamera.gameToScreen(position));
		sprite.setScale(scale);
		
		Renderer.instance.drawSprite(sprite);
	}

	@Override
	public float think()
	{
		return Game.THINK_NEVER;
	}
}
