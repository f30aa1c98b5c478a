/*
 * Sets a text renderer's content to a hint for splitting a given team or for cancelling a split;
 * each method replaces the renderer's text with one line.
 */
package com.galverio.devastro;

public class TeamSplitHint
{
//--------------------------------------------------------------------------------------------------

    private static String cancelHintFormat = "Cancel team split";

//--------------------------------------------------------------------------------------------------

    public static void renderSplitHint(TextRenderer textRenderer, TeamColor text)
    {
        // When the color is null, the previous text stays in the renderer.
        if (text != null)
        {
            textRenderer.setText("Split the " + text.toString() + " team");
        }
    }

//--------------------------------------------------------------------------------------------------

    public static void renderCancelHint(TextRenderer textRenderer)
    {
        textRenderer.setText(cancelHintFormat);
    }
}
