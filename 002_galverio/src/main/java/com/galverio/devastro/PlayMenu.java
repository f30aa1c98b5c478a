/*
 * Draws the in-game menu each frame and returns the button pressed, or WAIT when none was pressed
 * or the menu is hidden.
 */
package com.galverio.devastro;

public class PlayMenu
{
	/**
	 * buttons and results are parallel arrays: the button at index i yields results[i].
	 */
	private static String []buttons = { "PlayButton", "SaveButton", "OptionsButton", "MainMenuButton" };
	private static PlayMenuResult []results = {	PlayMenuResult.PLAY, PlayMenuResult.SAVE, PlayMenuResult.OPTIONS, PlayMenuResult.MAIN_MENU };

	public static PlayMenuResult process()
	{
		MenuBackground.render();
		// Only the background is drawn while the menu is hidden.
		if(MenuHide.process()) {
			return PlayMenuResult.WAIT;
		}
				
		GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("playmenu");
		Renderer.drawSprite(layout.getItem("Title").spriteInstance);
		if(!Registration.registered()) {
			Renderer.drawSprite(layout.getItem("DemoLabel").spriteInstance);
		}
		
		Renderer.drawSprite(layout.getItem("Padding").spriteInstance);

		SpriteInstance paddingLeft = layout.getItem("ButtonPaddingLeft").spriteInstance;
		SpriteInstance paddingRight = layout.getItem("ButtonPaddingRight").spriteInstance;
		
		PlayMenuResult result = PlayMenuResult.WAIT;
		for(int i=0; i<buttons.length; i++) {
			GuiLayoutItem buttonLayout = layout.getItem(buttons[i]);
			
			GuiId guiId = new GuiId(buttons, i);
			
			// Each face combines copies of the left and right padding with the button's own
			// sprite. It spans the full screen width, and its height is getHeight(0) minus one.
			SpriteInstance []spriteInstances = new SpriteInstance[3];
			spriteInstances[0] = new SpriteInstance(paddingLeft);
			spriteInstances[1] = new SpriteInstance(paddingRight);
			spriteInstances[2] = buttonLayout.spriteInstance;
			float menuItemWidth = Renderer.getScreenWidth();
			float menuItemHeight = spriteInstances[2].getSprite().getHeight(0)-1;
			// Every button is still drawn after a press, and if several report a press, the last
			// one wins.
			if(Button.process(guiId, buttonLayout.position, new ButtonFaceMultipleSprites(menuItemWidth, menuItemHeight, spriteInstances), ButtonAudioNormal.getInstance())) {
				result = results[i];
			}
		}
		return result;
	}
}
