/*
 * Builds the hint text for switching to a team and gives it to a text renderer as a single line.
 */
package com.galverio.devastro;

public class TeamSelectHint
{
//--------------------------------------------------------------------------------------------------

    private static String format(String teamName)
    {
        return "Switch to " + teamName + " team";
    }

//--------------------------------------------------------------------------------------------------

    public static void render(TextRenderer textRenderer, TeamColor text)
    {
        // A null color leaves the renderer's current text unchanged.
        if (text != null)
        {
            textRenderer.setText(new String[]{format(text.toString())});
        }
    }

//--------------------------------------------------------------------------------------------------

}
