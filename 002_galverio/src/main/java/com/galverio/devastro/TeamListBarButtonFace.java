/*
 * Button face that draws its sprite at the position passed to render and, when hot, also draws the
 * team select hint for its color. Its size is frame 0 of the sprite multiplied by the instance's
 * scale.
 */
package com.galverio.devastro;

public class TeamListBarButtonFace implements ButtonFace {

	private SpriteInstance spriteInstance;
	private TeamColor teamColor;
	private TextRenderer textRenderer;
	
	public TeamListBarButtonFace(SpriteInstance spriteInstance, TeamColor teamColor, TextRenderer textRenderer) {
		this.spriteInstance = spriteInstance;
		this.teamColor = teamColor;
		this.textRenderer = textRenderer;
	}
	
	@Override
	public float getWidth() {
		return spriteInstance.getSprite().getWidth(0) * spriteInstance.getScaleHorizontal();
	}

	@Override
	public float getHeight() {
		return spriteInstance.getSprite().getHeight(0) * spriteInstance.getScaleVertical();
	}

	@Override
	public void render(Point position, boolean hot) {
		// The position is written into the sprite instance on each render, so the sprite follows
		// whatever layout the caller passes.
		spriteInstance.setPosition(position);
		Renderer.drawSprite(spriteInstance);
		
		if (hot) {
			TeamSelectHint.render(textRenderer, teamColor);
		}
	}

}
