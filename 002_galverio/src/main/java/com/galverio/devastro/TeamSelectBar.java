/*
 * Draws a strip across the top of the screen with one colored segment for each team in the team
 * list, and returns the team whose segment was clicked in this frame. The constructor builds one
 * sprite per TeamColor value, using frame i of the "team-colors" sprite, so a sprite's index
 * equals its color's ordinal. process runs each frame to lay out, draw and run a button for each
 * team present. isColorHot asks the GUI about the same ids that process registers, so it reflects
 * the hover state from the button pass.
 */
package com.galverio.devastro;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class TeamSelectBar
{
//--------------------------------------------------------------------------------------------------

    private static float HEIGHT = 6;

//**************************************************************************************************

    private TeamList teamList;
    /**
     * Indexed by TeamColor ordinal, so every color has its own sprite and frame.
     */
    private SpriteInstance[] sprites = new SpriteInstance[TeamColor.values().length];
    private float spriteWidth;
    private float spriteHeight;
    private TextRenderer textRenderer;

//--------------------------------------------------------------------------------------------------

    public TeamSelectBar(TeamList teamList, TextRenderer textRenderer)
    {
        this.teamList = teamList;
        this.textRenderer = textRenderer;

        for (int i = 0; i < sprites.length; i++)
        {
            sprites[i] = new SpriteInstance(SpriteLoader.getInstance().getSprite("team-colors"));
            sprites[i].setLayer(Layer.UI);
            sprites[i].setCurrentFrame(i);
        }

        // Frame 0's size is the base size for every segment when process computes its scale.
        this.spriteWidth = this.sprites[0].getSprite().getWidth(0);
        this.spriteHeight = this.sprites[0].getSprite().getHeight(0);
    }

//--------------------------------------------------------------------------------------------------

    public float getHeight()
    {
        return HEIGHT;
    }

//--------------------------------------------------------------------------------------------------

    public boolean isColorHot(TeamColor c)
    {
        if (c == null)
        {
            return false;
        }

        return Gui.isHot(new GuiId(this.teamList, c.ordinal()));
    }

//--------------------------------------------------------------------------------------------------

    public TeamColor process()
    {
        ArrayList<TeamColor> teams = this.teamList.getTeams();
        TeamColor result = null;

        // With zero or one team, nothing is drawn and null is returned.
        if (teams.size() > 1)
        {
            // Each team present gets an equal share of the screen width; for example, 800 across 4
            // teams gives 200 per segment.
            float unitWidth = Renderer.getScreenWidth() / teams.size();

            // t counts only the teams actually drawn, so segments pack from the left with no gaps
            // for absent colors, while i stays the ordinal used for the sprite and the GUI id.
            int t = 0;

            for (int i = 0; i < TeamColor.values().length; i++)
            {
                TeamColor tc = TeamColor.values()[i];

                if (!teams.contains(tc))
                {
                    continue;
                }

                this.sprites[i].setPosition(t * unitWidth, 0);
                // Stretches the frame to the segment width and to HEIGHT; for example, a 32-wide
                // frame in a 200-wide segment gets an x scale of 6.25.
                this.sprites[i].setScale(unitWidth / this.spriteWidth, this.HEIGHT / this.spriteHeight);
                Renderer.drawSprite(this.sprites[i]);

                if (
                    Button.process(
                        new GuiId(this.teamList, i),
                        new Point(t * unitWidth, 0),
                        new TeamListBarButtonFace(this.sprites[i], tc, this.textRenderer),
                        new ButtonAudioNormal()))
                {
                    Logger.getRootLogger().debug("Clicked!");
                    // If several buttons report a click in one pass, the last one in enum order is
                    // returned.
                    result = tc;
                }

                t++;
            }

        }

        return result;
    }

}
