/*
 * Batches 2D sprites and draws them with OpenGL: callers queue sprite instances with drawSprite
 * during a frame, then render sorts the queue, writes one textured quad per visible sprite into an
 * interleaved float buffer, and issues a draw call each time the sprite shader changes. All state
 * is static, so initialize must run once with a current GL context before other calls, and
 * setScreenSize sets both the projection and the bounds used for culling. Textures are built from
 * square power-of-two images, and each source image is kept under its handle so reload can upload
 * it again.
 */
package com.galverio.devastro;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GLContext;

public final class Renderer
{

    /**
     * Caps the per-frame queue, and the vertex buffer holds exactly this many quads, so queued
     * quads can never overflow it.
     */
    private static int MAX_SPRITES = 1000;

    // statistics
    private static int spritesSkipped;
    private static int spritesRendered;

    private static int screenWidth;
    private static int screenHeight;

    /**
     * Maps each GL texture handle to its source image; loadTexture reads images from here, reload
     * walks the map, and destroyTexture uses it for the memory estimate.
     */
    private static HashMap<Integer, Image> textureSources;

    private static SpriteInstance[] spriteInstancesToDraw;
    private static int numSpriteInstancesToDraw = 0;

    /**
     * Sort keys with one slot per queued sprite, filled in queue order by sortSpriteInstances.
     */
    private static int[] sort_y;
    private static int[] sort_layer;
    private static int[] sort_style;
    private static int[] sort_texture;
    private static RadixSort sort;

    private static int maxSpritesInFrame;
    private static boolean maxSpritesLimitReached = false;

    /**
     * Applied once at the start of each render call, so a change takes effect on the next frame.
     */
    private static int globalColor = Color.WHITE; // initial value, can be later modified by setGlobalColor(int)

    private static int textureMemoryUsed = 0;
    private static ContextCapabilities contextCapabilities;
    private static boolean useTextureCompression;

    private static MultiBuffer buffer;

    private static FloatBuffer texCoordBuffer;

    private static IntBuffer textureHandleBuffer;

    /**
     * Bytes per vertex, four floats x, y, u, v; TEXTURE_COORD_OFFSET skips x and y, and
     * SPRITE_SIZE is one quad of four vertices, 64 bytes.
     */
    private static final int VERTEX_SIZE = 16;
    private static final int TEXTURE_COORD_OFFSET = 8;
    private static final int SPRITE_SIZE = 16 * 4;

    public static void initialize()
    {
        textureSources = new HashMap<Integer, Image>();
        spriteInstancesToDraw = new SpriteInstance[MAX_SPRITES];
        sort_layer = new int[MAX_SPRITES];
        sort_texture = new int[MAX_SPRITES];
        sort_style = new int[MAX_SPRITES];
        sort_y = new int[MAX_SPRITES];
        sort = new RadixSort();
        sort.resetIndices();
        contextCapabilities = GLContext.getCapabilities();

        // 64 bytes times 1000 sprites gives 64000 bytes; texCoordBuffer reads the same bytes from
        // offset 8, so the vertex and texture pointers share one interleaved array with a 16-byte
        // stride.
        buffer = new MultiBuffer(SPRITE_SIZE * MAX_SPRITES);
        texCoordBuffer = Memory.chop(buffer.bytes, TEXTURE_COORD_OFFSET).asFloatBuffer();
        // Reused by createTexture to receive each new handle from glGenTextures.
        textureHandleBuffer = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();

        // texture compression by driver
        PropertyValue useTextureCompressionProperty = Preferences.getInstance().get("useTextureCompression");
        // A missing preference turns compression on by default, and the chosen value is written
        // back so the preference exists afterwards.
        if (useTextureCompressionProperty != null)
        {
            useTextureCompression = useTextureCompressionProperty.toBoolean();
        }
        else
        {
            useTextureCompression = true; // default value
        }
        Logger.getRootLogger().debug("useTextureCompression=" + (useTextureCompression ? "1" : "0"));
        Preferences.getInstance().set("useTextureCompression", (useTextureCompression ? "1" : "0"));
    }

    public static void printStatistics()
    {
        // Integer division, so anything under 1024 bytes prints as 0KB.
        Logger.getRootLogger().debug("Used texture memory: " + textureMemoryUsed / 1024 + "KB");
        Logger.getRootLogger().debug("Sprites rendered: " + spritesRendered);
        Logger.getRootLogger().debug("Sprites skipped:  " + spritesSkipped);
        Logger.getRootLogger().debug("Max sprites in a single frame:  " + maxSpritesInFrame);
    }

    public static void setGlobalColor(int color)
    {
        globalColor = color;
    }

    public static void setScreenSize(int screenWidth, int screenHeight)
    {
        Renderer.screenWidth = screenWidth;
        Renderer.screenHeight = screenHeight;
        setupOrthoView();
    }

    public static int getScreenWidth()
    {
        return screenWidth;
    }

    public static int getScreenHeight()
    {
        return screenHeight;
    }

    private static void setupOrthoView()
    {
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Top is 0 and bottom is screenHeight, so coordinates are pixels with y growing downward;
        // with depth testing off, the order in which quads are drawn decides overlap.
        GL11.glOrtho(0, screenWidth, screenHeight, 0, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glShadeModel(GL11.GL_FLAT);
    }

    
    public static Texture createTexture(Image image)
    {
        // Only square images are accepted; for any other image null is returned and no handle is
        // allocated.
        if (image.getWidth() != image.getHeight())
        {
            Logger.getRootLogger().debug( "Cannot create a non-rectangular texture. Image is "+image.getWidth()+"x"+image.getHeight()+"." );
            return null;
        }

        GL11.glGenTextures(textureHandleBuffer);
        // The image must be registered before loadTexture runs, because loadTexture looks it up by
        // handle; if loading fails, destroyTexture deletes the handle and removes the entry.
        textureSources.put(textureHandleBuffer.get(0), image);

        // After a successful load the estimate grows by the uncompressed size whatever format the
        // driver stores, e.g. a 256x256 image with alpha adds 262144 bytes.
        if (!loadTexture(textureHandleBuffer.get(0)))
        {
            destroyTexture(textureHandleBuffer.get(0));
            return null;
        }

        // calc used memory
        textureMemoryUsed += image.getWidth() * image.getHeight() * (image.hasAlpha() ? 4 : 3);

        return new Texture(textureHandleBuffer.get(0), image);
    }

    public static void destroyTexture(int textureid)
    {
        IntBuffer textures = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
        textures.put(0, textureid);
        GL11.glDeleteTextures(textures);

        // calc used memory
        Image source = textureSources.get(textureid);
        // Only handles registered through createTexture are in textureSources; for any other id
        // source is null and this calculation throws NullPointerException.
        textureMemoryUsed -= source.getWidth() * source.getHeight() * (source.hasAlpha() ? 4 : 3);
        textureSources.remove(textureid);
    }

    private static void glColor(int color)
    {
        // Casting to byte keeps the low 8 bits, and glColor4ub reads them as unsigned, so a
        // channel value of 255 arrives as 255.
        GL11.glColor4ub((byte) Color.getRed(color), (byte) Color.getGreen(color), (byte) Color.getBlue(color), (byte) Color
                .getAlpha(color));
    }

    public static void drawLine(Point a, Point b, int width, int color)
    {
        glColor(color);
        // Blending, stipple, line width and the disabled texturing stay in effect after this call;
        // nothing here restores them.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glLineStipple(1, (short) 0x5555);
        GL11.glEnable(GL11.GL_LINE_STIPPLE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glLineWidth(width);
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2f(a.x, a.y);
        GL11.glVertex2f(b.x, b.y);
        GL11.glEnd();
    }

    public static void drawFilledBox(Point a, float width, float height, int color)
    {
        glColor(color);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);

        GL11.glRectf(a.x, a.y, a.x + width, a.y + height);
    }

    public static boolean loadTexture(int textureid)
    {
        Image source = textureSources.get(textureid);
        int width = source.getWidth();
        int height = source.getHeight();

        // only power-of-two dimensions are supported
        if (((width & (-width)) != width) || ((height & (-height)) != height))
        {
            // width & -width keeps only the lowest set bit, which equals width only for a power of
            // two: 64 passes, while 48 gives 16 and is rejected.
            return false;
        }

        int destFormat;
        // Compressed internal formats are requested only when the preference allows it and the
        // context reports ARB texture compression; the source data is always uploaded uncompressed
        // as RGB or RGBA.
        if (useTextureCompression && contextCapabilities.GL_ARB_texture_compression)
        {
            destFormat = source.hasAlpha() ? GL13.GL_COMPRESSED_RGBA : GL13.GL_COMPRESSED_RGB;
        }
        else
        {
            destFormat = source.hasAlpha() ? GL11.GL_RGBA : GL11.GL_RGB;
        }
        int srcFormat = source.hasAlpha() ? GL11.GL_RGBA : GL11.GL_RGB;

        // bind the texture
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureid);

        // bi-linear filtering
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);

        // clamp to edge
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);

        // create the texture
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, destFormat, width, height, 0, srcFormat, GL11.GL_UNSIGNED_BYTE,
                source.getData());

        return true;
    }

    public static Image getScreenshot()
    {
        // Three bytes per pixel, so 800x600 needs 1440000 bytes; glReadPixels fills rows from the
        // bottom of the window upward.
        ByteBuffer imageBuffer = ByteBuffer.allocateDirect(screenWidth * screenHeight * 3);
        GL11.glReadPixels(0, 0, screenWidth, screenHeight, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, imageBuffer);
        // Rewound so the Image reads from the first byte.
        imageBuffer.rewind();
        return new Image(screenWidth, screenHeight, false, imageBuffer);
    }

    public static void reload()
    {
        // Uploads each registered image again to its existing handle; loadTexture's result is
        // ignored here.
        for (Map.Entry<Integer, Image> pair : textureSources.entrySet())
        {
            loadTexture(pair.getKey().intValue());
        }

    }

    public static void flush()
    {
        GL11.glFlush();
    }

    private static void clearScreen()
    {
        GL11.glClearColor(0, 0, 0, 0);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
    }

    
    public static void drawSprite(SpriteInstance spriteInstance)
    {
        // Sprites beyond MAX_SPRITES in one frame are dropped, and the error is logged only once
        // because the flag is never cleared.
        if (numSpriteInstancesToDraw == MAX_SPRITES)
        {
            if (!maxSpritesLimitReached)
            {
                Logger.getRootLogger().error(
                        "Sprite limit reached (MAX_SPRITES=" + MAX_SPRITES + ")");
                maxSpritesLimitReached = true;
            }
            return;
        }

        // pridame jej k seznamu
        spriteInstancesToDraw[numSpriteInstancesToDraw++] = spriteInstance;
    }

    private static boolean renderSpriteInstance(SpriteInstance spriteInstance)
    {
        Sprite sprite = spriteInstance.getSprite();
        SpriteFrame frame = sprite.getFrame(spriteInstance.getCurrentFrame());

        // get positions
        float scaleHorizontal = sprite.getScaleHorizontal() * spriteInstance.getScaleHorizontal();
        float scaleVertical = sprite.getScaleVertical() * spriteInstance.getScaleVertical();

        // Example: position (100, 50), frame offset (-8, -8), frame size 16x16 and a combined
        // scale of 2 give x 84, y 34, w 32, h 32.
        float x = spriteInstance.getPosition().x + (frame.relativePosition.x * scaleHorizontal);
        float y = spriteInstance.getPosition().y + (frame.relativePosition.y * scaleVertical);
        float w = frame.width * scaleHorizontal;
        float h = frame.height * scaleVertical;

        // skip off-screen sprites (fully)
        if (x > screenWidth || y > screenHeight || x + w < 0 || y + h < 0)
        {
            // A sprite is culled only when it lies wholly off screen, e.g. x -40 with w 32 ends at
            // -8; culled sprites write nothing to the buffer.
            spritesSkipped++;
            return false;
        }

        // one quad: 4 vertices, each as x, y, u, v
        buffer.floats.put(x + w);
        // The vertices go bottom-right, bottom-left, top-left, top-right, because y grows
        // downward.
        buffer.floats.put(y + h);
        buffer.floats.put(frame.textureLowerRight.x);
        buffer.floats.put(frame.textureLowerRight.y);
        buffer.floats.put(x);
        buffer.floats.put(y + h);
        buffer.floats.put(frame.textureUpperLeft.x);
        buffer.floats.put(frame.textureLowerRight.y);
        buffer.floats.put(x);
        buffer.floats.put(y);
        buffer.floats.put(frame.textureUpperLeft.x);
        buffer.floats.put(frame.textureUpperLeft.y);
        buffer.floats.put(x + w + 0.001f);
        buffer.floats.put(y);
        buffer.floats.put(frame.textureLowerRight.x);
        buffer.floats.put(frame.textureUpperLeft.y);

        return true;
    }

    private static void sortSpriteInstances()
    {
        int n = numSpriteInstancesToDraw;
        for (int i = 0; i < n; i++)
        {
            SpriteInstance spriteInstance = spriteInstancesToDraw[i];
            // Multiplying by 10 before truncating keeps one decimal of y, so 12.34 and 12.37 both
            // become 123 and tie on this key.
            sort_y[i] = (int) (spriteInstance.getPosition().y * 10);
            sort_layer[i] = spriteInstance.getLayer();
            sort_texture[i] = spriteInstance.getSprite().shader.texture.id;
            sort_style[i] = spriteInstance.getSprite().shader.id;
        }

        // The passes run on one index array in the order texture, style, y, layer, and getIndices
        // then supplies the draw order used by render.
        sort.resetIndices().sort(sort_texture, n).sort(sort_style, n).sort(sort_y, n).sort(sort_layer, n);
    }

    private static void flushBuffer()
    {
        // Example: three quads leave 48 floats, which gives 12 vertices.
        int spriteCount = buffer.floats.position() >> 2; // number of vertices (4 floats each)
        if (spriteCount > 0)
        {
            // flip limits the draw to the floats written and moves back to 0; clear then empties
            // the buffer for the next batch.
            buffer.floats.flip();
            GL11.glDrawArrays(GL11.GL_QUADS, 0, spriteCount);
            spritesRendered += spriteCount;
            buffer.floats.clear();
        }
    }

    
    public static void render()
    {
        clearScreen();
        sortSpriteInstances();

        // Indices point into spriteInstancesToDraw, so the queue itself keeps its order.
        int[] indices = sort.getIndices();
        Shader previousShader = null;

        // enable vertex arrays
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        // The pointers are set once per frame, and later puts and flushes reuse the same buffers.
        GL11.glVertexPointer(2, VERTEX_SIZE, buffer.floats);
        GL11.glTexCoordPointer(2, VERTEX_SIZE, texCoordBuffer);
        glColor(globalColor); // use global color

        // foreach sprite instance
        for (int i = 0; i < numSpriteInstancesToDraw; i++)
        {
            // pokud je treba, zmenime style
            int index = indices[i];
            Shader currentShader = spriteInstancesToDraw[index].getSprite().shader;
            // Under the equals contract a comparison with null is false, so the first sprite
            // always applies its shader; quads queued under the previous shader must be flushed
            // before apply, or they would be drawn with the new shader's state.
            if (!currentShader.equals(previousShader))
            {
                if (previousShader != null && buffer.floats.position() > 0) flushBuffer(); // vykreslit vse co je v bufferu
                currentShader.apply(); // zmenit shader
                previousShader = currentShader;
            }
            // The return value is unused; a culled sprite simply adds no quad.
            renderSpriteInstance(spriteInstancesToDraw[index]);
        }

        // Draws whatever the last shader left in the buffer.
        flushBuffer();

        maxSpritesInFrame = Math.max(maxSpritesInFrame, numSpriteInstancesToDraw);
        // The queue is emptied here, so sprites must be queued again every frame.
        numSpriteInstancesToDraw = 0;

        // disable vertex arrays
        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
    }

}
