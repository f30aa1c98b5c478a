/*
 * Draws the DemoLabel sprite from the shared mainmenucommon layout whenever the product is not the
 * full version.
 */
package com.galverio.devastro;

public class MainMenuDemoLabel {
    private static GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("mainmenucommon");

    static void process() {
        if (!ProductId.isFullVersion()) {
            Renderer.drawSprite(layout.getItem("DemoLabel").spriteInstance);
        }
    }
}
