/*
 * Animates a buy-now button on the main menu, and does so only when the product is not the full
 * version. A static state machine moves one step per process call. Hovering the hidden icon slides
 * it in, and hovering keeps it shown. After SHOW_DELAY of state time without hover, it slides back
 * out. A click opens the buy URL.
 */
package com.galverio.devastro;

public class MainMenuBuyIcon {

	private static float SHOW_DELAY = 1.2f;
	
	private static GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("mainmenucommon");
	
	private static MainMenuBuyIconState state = MainMenuBuyIconState.NONE;
	private static StateMonitor<MainMenuBuyIconState> stateMonitor = new StateMonitor<MainMenuBuyIconState>(
		TimerImplementation.implementation,	state);
	
	private static GuiLayoutItem layoutItem = layout.getItem("BuyNowIcon");
	
	private static float x;
	private static ButtonFace buttonFace;
	private static GuiId buttonId = new GuiId(layoutItem, 0);
	private static Sound soundIn = SoundManager.getInstance().getSound("MainMenuBuyNowIconIn.wav", SoundPriority.HIGH);
	private static Sound soundOut = SoundManager.getInstance().getSound("MainMenuBuyNowIconIn.wav", SoundPriority.HIGH);
	
	static void process(StateSwitcher<AppState> stateSwitcher) {
		
		if (!ProductId.isFullVersion()) {
			
			float xDestination;
			float delta;
			
			switch (state) {
			case NONE:
				// The icon starts at its layout position, which is also where DISAPPEARING slides
				// it back to.
				x = layoutItem.position.x;
				state = MainMenuBuyIconState.INVISIBLE;
				break;
			case INVISIBLE:
				if (Gui.isHot(buttonId)) {
					state = MainMenuBuyIconState.APPEARING;
					soundIn.play();
				}
				break;
			case DISAPPEARING:
				xDestination = layoutItem.position.x;
				// Each frame closes a quarter of the remaining gap. For example, a gap of 40 moves
				// 10 and then 7.5. The slide ends once the step is 0.2 or less, so within 0.8 of
				// the target.
				delta = (x - xDestination) / 4.0f;
				if (delta > 0.2f) {
					x -= delta;
				} else {
					state = MainMenuBuyIconState.INVISIBLE;
				}
				break;
			case VISIBLE:
				if (Gui.isHot(buttonId)) {
					stateMonitor.resetStateTime();
				} else if (stateMonitor.getStateTime() > SHOW_DELAY) {
					// If the state time is already past twice the delay, the icon goes to NONE.
					// NONE snaps x back to the layout position instead of sliding it.
					if (stateMonitor.getStateTime() > SHOW_DELAY * 2) {
						state = MainMenuBuyIconState.NONE;
					} else {
						state = MainMenuBuyIconState.DISAPPEARING;
						soundOut.play();
					}
				}
				break;
			case APPEARING:
				xDestination = 56.0f;
				delta = (xDestination - x) / 4.0f;
				if (delta > 0.2f) {
					x += delta;
				} else {
					state = MainMenuBuyIconState.VISIBLE;
				}
				break;
			}
			
			layoutItem.spriteInstance.setPosition(x, layoutItem.position.y);
			
			if (buttonFace == null) {
				buttonFace = new ButtonFaceNormal(layoutItem.spriteInstance);
			}
			
			if (Button.process(buttonId, layoutItem.spriteInstance.getPosition(), 
					buttonFace, ButtonAudioHotOnly.getInstance())) 
			{
				OpenUrl.openURL(Url.BUY);				
			}
			
			// Feeds this frame's state to the monitor, whose state time the VISIBLE case reads and
			// resets.
			stateMonitor.update(state);
		}
	}
}
