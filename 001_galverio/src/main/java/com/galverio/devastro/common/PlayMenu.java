/*
 * Draws the in-game pause menu each frame and reports which button was pressed. buttons and
 * results are parallel arrays, so index i of one must match index i of the other. Drawing happens
 * in order: background, then title and padding from the playmenu layout, then one button per
 * entry. WAIT means nothing was chosen this frame.
 */
package com.galverio.devastro.common;

public class PlayMenu {
    private static String[] buttons = {
            "PlayButton",
            "SaveButton",
            "MainMenuButton",
    };
    private static PlayMenuResult[] results = {
            PlayMenuResult.PLAY,
            PlayMenuResult.SAVE,
            PlayMenuResult.MAIN_MENU,
    };

    public static PlayMenuResult process( StateSwitcher<AppState> stateSwitcher ){
        MenuBackground.render();
        // While the menu is hidden, nothing else is drawn and the frame reports WAIT.
        if ( MenuHide.process() ){
            return PlayMenuResult.WAIT;
        }

        GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout( "playmenu" );

        Renderer.instance.drawSprite( layout.getItem( "Title" ).sprite );
        Renderer.instance.drawSprite( layout.getItem( "Padding" ).sprite );

        Sprite paddingLeft = layout.getItem( "ButtonPaddingLeft" ).sprite ;
        Sprite paddingRight = layout.getItem( "ButtonPaddingRight" ).sprite ;

        PlayMenuResult result = PlayMenuResult.WAIT;
        // If more than one button reports a press in the same frame, the later index overwrites
        // result.
        for ( int i = 0; i < buttons.length; i++ ){
            GuiLayoutItem buttonLayout = layout.getItem( buttons[i] );
            GuiId id = new GuiId( buttons, i );
            // create a new array because it is modifiable based on button state
            Sprite[] spriteInstances = {
                    new Sprite( paddingLeft ),
                    new Sprite( paddingRight ),
                    buttonLayout.sprite
            };
            // The face spans the full renderer width. Its height is the button sprite's frame-0
            // height minus one.
            ButtonFaceMultipleSprites face = new ButtonFaceMultipleSprites(
                    Renderer.instance.width(),
                    spriteInstances[2].getSprite().getHeight(0) - 1,
                    spriteInstances
            );

            if ( Button.process(
                    id,
                    buttonLayout.position,
                    face,
                    ButtonAudioNormal.getInstance()
            ) ){
                result = results[i];
            }
        }

        return result;
    }
}
