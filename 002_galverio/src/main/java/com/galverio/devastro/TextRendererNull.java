/*
 * Every text, position and render call is ignored, so code can hold the shared instance instead of
 * checking for a missing renderer. It keeps no state, so that one instance can serve every user.
 */
package com.galverio.devastro;

/**
 * Null-object for TextRenderer.
 * Does nothing, reports a fixed size of 10 x 10.
 */
public class TextRendererNull implements TextRenderer
{
//**************************************************************************************************

    public static TextRenderer instance = new TextRendererNull();

//--------------------------------------------------------------------------------------------------

    @Override
    public float getHeight()
    {
        // The height does not depend on any text passed in, since setText stores nothing.
        return 10;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public float getWidth()
    {
        // The width is likewise fixed, so layout built on getWidth sees the same value for every
        // string.
        return 10;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void render(Point position)
    {
        // Empty
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void setRelativePosition(float dx, float dy)
    {
        // Empty
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void setText(String[] lines)
    {
        // Empty
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void setText(String line)
    {
        // Empty
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void clear()
    {
        // Empty
    }

//--------------------------------------------------------------------------------------------------

}
