/*
 * Animates top and bottom curtain sprites. show and hide only set the target state. update eases
 * the offset y toward ROLL_MAX_Y or 0, then places the top sprite at y and the bottom one at
 * screen height minus y. render draws them while shown or while y is still above 0, so update must
 * run before render each frame.
 */
package com.galverio.devastro.common;

/**
 * Cinematic curtain during cutscenes.
 */
public class CutsceneCurtain
{
    public static float ROLL_MAX_Y = 75.0f;

    private float y = 0.0f;

    private Sprite spriteTop;

    private Sprite spriteBottom;

    private CutsceneCurtainState state = CutsceneCurtainState.HIDE;


    public CutsceneCurtain()
    {
        spriteTop = new Sprite(SpriteLoader.getSprite("cutscene-curtain-top"));
        spriteTop.setLayer(Layer.CUTSCENE_CURTAIN);

        spriteBottom = new Sprite(SpriteLoader.getSprite("cutscene-curtain-bottom"));
        spriteBottom.setLayer(Layer.CUTSCENE_CURTAIN);
    }


    public void show()
    {
        this.state = CutsceneCurtainState.SHOW;
    }


    public void hide()
    {
        this.state = CutsceneCurtainState.HIDE;
    }


    public void update()
    {
        if (state.equals(CutsceneCurtainState.SHOW))
        {
            // Each call closes an eighth of the gap: from 0, y goes to 9.375, then about 17.58.
            if (y < ROLL_MAX_Y)
                y += (ROLL_MAX_Y - y) / 8;

            if (y > ROLL_MAX_Y)
                y = ROLL_MAX_Y;
        }
        else
        {
            // Shrinks by an eighth per call, for example from 75 to 65.625; the clamps keep y
            // between 0 and ROLL_MAX_Y.
            if (y > 0)
                y -= y / 8;

            if (y < 0)
                y = 0;
        }

        spriteTop.setPosition(0, y);
        spriteBottom.setPosition(0, Renderer.instance.height() - y);
    }


    public void render()
    {
        if (state.equals(CutsceneCurtainState.SHOW) || (y > 0))
        {
            Renderer.instance.drawSprite(spriteTop);
            Renderer.instance.drawSprite(spriteBottom);

        }
    }
}
