/*
 * Draws each frame's sprites through OpenGL fixed-function client arrays. initialize() allocates
 * the queue, the sort keys and one interleaved vertex buffer, and must run while a GL context is
 * current. setVirtualSize(), setPhysicalSize() and then setupOrthoView() fit the virtual screen
 * into the window and point the vertex, texture and color arrays at that buffer. Callers queue
 * sprites with draw() during a frame and call render() once. render() sorts the queue, culls and
 * writes quads batch by batch, binds each texture as it changes, and then empties the queue.
 * createTexture() and uploadTextureData() place images into square power-of-two textures, each
 * image surrounded by a one-pixel repeated border.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.BufferUtil;
import com.galverio.engine.common.Image;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.MathUtil;
import com.galverio.engine.common.MultiBuffer;
import com.galverio.engine.common.Quad;
import com.galverio.engine.common.RadixSort;
import com.galverio.engine.common.Renderer;
import com.galverio.engine.common.Sprite;
import com.galverio.engine.common.SpriteFrame;
import com.galverio.engine.common.Texture;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;

import org.lwjgl.opengl.EXTCompiledVertexArray;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GLCapabilities;

public final class RendererDesktop extends Renderer
{
/**
 * Desktop (LWJGL) implementation of Renderer.
 *
 * Sprites queued with draw() are sorted by layer, y and texture, culled
 * against the virtual screen and written into a single interleaved vertex
 * buffer. The buffer is flushed with one glDrawArrays() call whenever the
 * texture changes, using compiled vertex arrays when the extension is
 * available.
*/

private final int VERTEX_SIZE = 20; /* vx, vy, u, v, color (single byte per channel). */
/**
 * Byte offsets inside each 20-byte vertex: the position takes bytes 0-7, the texture coordinates
 * bytes 8-15 and the packed color int bytes 16-19.
 */
private final int TEXTURE_COORD_OFFSET = 8;
private final int COLOR_OFFSET = 16;
/**
 * Four vertices per quad give 80 bytes per sprite, so 8000 sprites need a 640000-byte vertex
 * buffer.
 */
private final int SPRITE_SIZE = VERTEX_SIZE * 4;
private final int MAX_SPRITES_PER_FRAME = 8000;

/**
 * Running totals across all frames, reported by printStatistics(); numSpritesRotated also counts
 * rotated sprites that were then culled.
 */
private int numSpritesSkipped;
private int numSpritesRendered;
private int numFrames;
private int numSpritesRotated;

private int virtualWidth;
private int virtualHeight;
private int physicalWidth;
private int physicalHeight;

/**
 * Filled by draw() and emptied by render(); entries past numSpritesToDraw are left over from
 * earlier frames and are never read.
 */
private Sprite[] spritesToDraw;
private int numSpritesToDraw = 0;
// sort keys per queued sprite: y, layer and texture id.
private int[] sort_y;
private int[] sort_layer;
private int[] sort_texture;

/**
 * Largest queue length seen in any frame, culled sprites included.
 */
private int maxSpritesInFrame;

/**
 * Set when the queue first overflows so the error is logged only once; nothing clears it again.
 */
private boolean maxSpritesLimitReached = false;

/**
 * Per-frame peaks of texture binds and of distinct texture ids bound; more swaps than distinct ids
 * means some texture was bound more than once in a frame.
 */
private int maxTextureSwaps = 0;
private int maxTexturesSwapped = 0;

/**
 * Set by makeTextureUsageSnapshot() and consumed by the next render().
 */
private boolean makeTextureUsageSnapshot;

/**
 * Bytes reserved by createTexture(), counted as 4 bytes per texel.
 */
private int textureMemoryUsed = 0;
private MultiBuffer buffer;
/**
 * Used by glTexCoordPointer and glColorPointer with the same 20-byte stride, so each attribute is
 * read from its offset within every vertex.
 */
private FloatBuffer texCoordBuffer;
private ByteBuffer colorBuffer;
private ArrayList<Texture> textures;
/**
 * Receives names from glGenTextures in createTexture(); only the first name is used.
 */
private IntBuffer scratch = BufferUtil.createIntBuffer(4);

/**
 * Size of the letterboxed view and the total leftover margins, all set by setupOrthoView().
 */
private int viewWidth;
private int viewHeight;
private int marginX;
private int marginY;

private GLCapabilities capabilities;

public void initialize()
  {
    // GL.getCapabilities() needs an OpenGL context current on this thread, so this must run after
    // the window is created.
    capabilities = GL.getCapabilities();

    spritesToDraw = new Sprite[MAX_SPRITES_PER_FRAME];

    sort_layer = new int[MAX_SPRITES_PER_FRAME];
    sort_texture = new int[MAX_SPRITES_PER_FRAME];
    sort_y = new int[MAX_SPRITES_PER_FRAME];

    sort = new RadixSort();
    sort.resetIndices();

    textures = new ArrayList<Texture>();

    // One byte buffer holds a full frame; drawSprite writes to it through its float and int views,
    // and setupOrthoView hands it to GL, so initialize() must come first.
    buffer = new MultiBuffer(MAX_SPRITES_PER_FRAME * SPRITE_SIZE);
    texCoordBuffer = BufferUtil.chop(buffer.bytes, TEXTURE_COORD_OFFSET).asFloatBuffer();
    colorBuffer = BufferUtil.chop(buffer.bytes, COLOR_OFFSET);
  }

public void makeTextureUsageSnapshot()
  {
    makeTextureUsageSnapshot = true;
  }

public int getMaxTextureSize()
  {
    // Only the first integer written by glGetIntegerv is returned.
    IntBuffer max = BufferUtil.createIntBuffer(16);
    GL11.glGetIntegerv(GL11.GL_MAX_TEXTURE_SIZE, max);
    return max.get();
  }

public void printStatistics()
  {
    Log.debug("Used texture memory: " + textureMemoryUsed / 1024 + "KB");
    Log.debug("Frames rendered:  " + numFrames);
    // The guard avoids division by zero; once any sprite is rendered numFrames is at least 1,
    // because render() increments it after flushing.
    if (numSpritesRendered > 0)
      {
        Log.debug("Sprites rotated:  " + numSpritesRotated + " (" + numSpritesRotated * 100 / numSpritesRendered + "%)");
        Log.debug("Sprites skipped:  " + numSpritesSkipped + " (" + numSpritesSkipped * 100 / numSpritesRendered + "%)");
        Log.debug("Sprites per frame:  " + maxSpritesInFrame + " max / " + numSpritesRendered / numFrames + " avg");
      }
    Log.debug("Max texture swaps per frame:  " + maxTextureSwaps);
    Log.debug("Max textures swapped per frame:  " + maxTexturesSwapped);
  }

public void setVirtualSize(int w, int h)
  {
    virtualWidth = w;
    virtualHeight = h;
  }

public void setPhysicalSize(int w, int h)
  {
    physicalWidth = w;
    physicalHeight = h;
  }

public int width()
  {
    return virtualWidth;
  }

public int height()
  {
    return virtualHeight;
  }

/**
 * Returns the letterboxed view width from setupOrthoView(), not the window width; it is 0 until
 * that call.
 */
public int physicalWidth()
  {
    return viewWidth;
  }

public int physicalHeight()
  {
    return viewHeight;
  }

/**
 * Total horizontal margin for both sides together; the viewport is offset by half of it.
 */
public int physicalMargin()
  {
    return marginX;
  }

public int physicalMarginY()
  {
    return marginY;
  }

public void setupOrthoView()
  {
    // Try the full window width first and fall back to the full height if the derived height is
    // too tall. Example: window 1920x1080 with virtual 320x240 gives height 1440, which is too
    // tall, so the view becomes 1440x1080 with marginX 480, offset 240 pixels from the left.
    if (virtualWidth > 0 && virtualHeight > 0)
      {
        viewWidth = physicalWidth;
        viewHeight = physicalWidth * virtualHeight / virtualWidth;
        if (viewHeight > physicalHeight)
          {
            viewHeight = physicalHeight;
            viewWidth = physicalHeight * virtualWidth / virtualHeight;
          }
      }
    else
      {
        // Without a virtual size the view fills the whole window and both margins are 0.
        viewWidth = physicalWidth;
        viewHeight = physicalHeight;
      }

    marginX = physicalWidth - viewWidth;
    marginY = physicalHeight - viewHeight;

    Log.debug("Screen size: " + physicalWidth + "x" + physicalHeight
	    +", virtual " + virtualWidth + "x" + virtualHeight
	    +", view " + viewWidth + "x" + viewHeight 
	    +", margin " + (marginX / 2) + "," + (marginY / 2));

    GL11.glMatrixMode(GL11.GL_PROJECTION);
    GL11.glLoadIdentity();
    // Bottom and top are swapped so virtual y grows downwards with 0 at the top of the screen;
    // with no virtual size set the physical size stands in for it.
    if (virtualWidth > 0 && virtualHeight > 0)
      GL11.glOrtho(0, virtualWidth, virtualHeight, 0, -1, 1);
    else
      GL11.glOrtho(0, physicalWidth, physicalHeight, 0, -1, 1);
    GL11.glMatrixMode(GL11.GL_MODELVIEW);
    GL11.glLoadIdentity();
    // Centred by half of each margin; with an odd margin the extra pixel goes to the right or the
    // top.
    GL11.glViewport(marginX / 2, marginY / 2, viewWidth, viewHeight);
    GL11.glDisable(GL11.GL_DEPTH_TEST);
    GL11.glDisable(GL11.GL_ALPHA_TEST);
    GL11.glDisable(GL11.GL_SCISSOR_TEST);
    GL11.glShadeModel(GL11.GL_FLAT);
    GL11.glEnable(GL11.GL_BLEND);
    GL11.glEnable(GL11.GL_TEXTURE_2D);
    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
    GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
    GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
    // Client array pointers are set only here, over the shared buffer; render() just refills that
    // buffer each frame.
    GL11.glVertexPointer(2, GL11.GL_FLOAT, VERTEX_SIZE, buffer.floats);
    GL11.glTexCoordPointer(2, GL11.GL_FLOAT, VERTEX_SIZE, texCoordBuffer);
    GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, VERTEX_SIZE, colorBuffer);
  }

public Texture createTexture(int width, int height)
  {
    // Only square power-of-two sizes are accepted; anything else logs an error and returns null,
    // which callers must check.
    if (width != height)
      {
        Log.error("Cannot create a non-square texture. Image is " + width + "x" + height + ".");
        return null;
      }

    if (!MathUtil.isPowerOfTwo(width))
      {
        Log.error("Cannot create a texture with dimensions that are not a power of two. Image is " + width + "x" + height + ".");
        return null;
      }

    // Rewind so glGenTextures writes from the start of the scratch buffer.
    scratch.rewind();
    GL11.glGenTextures(scratch);

    Texture texture = new Texture();
    texture.width = width;
    texture.height = height;
    texture.id = scratch.get();
    texture.area = new Quad(0, 0, width, height);

    // Binds the new texture, which stays bound after this method returns.
    GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.id);

    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
    if (capabilities.OpenGL12)
      {
        // clamp to edge needs OpenGL 1.2
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
      }
    else
      {
        // With repeat wrapping, linear filtering at an edge can blend in texels from the opposite
        // side.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
      }
    // Null data allocates storage with undefined content; images are filled in later by
    // uploadTextureData().
    GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, (int)texture.width, (int)texture.height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer)null);

    // Example: a 512x512 texture adds 1048576 bytes, which printStatistics() shows as 1024KB.
    textureMemoryUsed += width * height * 4;
    textures.add(texture);
    return texture;
  }

public void uploadTextureData(Texture texture, Image image, int x, int y)
  {
    // The caller must reserve (width + 2) x (height + 2) texels at x,y; the image itself lands at
    // x + 1, y + 1.
    GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.id);

    int width = image.width;
    int height = image.height;

    // Upload the image shifted by one pixel in every direction, then once more
    // in the center, so its edge pixels are repeated into a 1 pixel border.

    GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x    , y    , width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image.data); /* top left */
    // Corners go first, then edges, and the center goes last so it overwrites every overlapping
    // copy inside the image area; each shifted copy stays visible only in the border. Example: a
    // 30x20 image at 0,0 fills texels 0-31 by 0-21, and texel 0,0 keeps image pixel 0,0 from the
    // top-left copy.
    GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x + 2, y + 2, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image.data); /* bottom right */
    GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x + 2, y    , width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image.data); /* top right */
    GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x    , y + 2, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image.data); /* bottom left */
    GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x    , y + 1, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image.data); /* left */
    GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x + 2, y + 1, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image.data); /* right */
    GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x + 1, y    , width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image.data); /* top */
    GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x + 1, y + 2, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image.data); /* bottom */
    GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x + 1, y + 1, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image.data); /* center */
  }

public Image getScreenshot()
  {
    // Captures the whole window in physical pixels, margins included.
    return getScreenshot(0, 0, physicalWidth, physicalHeight);
  }

public Image getScreenshot(int x, int y, int width, int height)
  {
    Log.debug("Screenshot " + x + " " + y + ", " + width + "x" + height);
    Image image = new Image(width, height);
    // glReadPixels counts rows from the bottom, so the top-based y is flipped. Example: with
    // window height 600, y 0 and height 100, it reads rows 500-599, which are the top 100 rows.
    // Rows arrive in image.data bottom row first.
    GL11.glReadPixels(x, physicalHeight - (y + height), width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image.data);
    return image;
  }

private void clearScreen()
  {
    // Clears to transparent black; with scissoring off this also covers the letterbox margins.
    GL11.glClearColor(0, 0, 0, 0);
    GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
  }

public void draw(Sprite sprite)
  {
    // Sprites beyond the 8000th in a frame are dropped after the first error and are not carried
    // over to the next frame.
    if (numSpritesToDraw == MAX_SPRITES_PER_FRAME)
      {
        if (!maxSpritesLimitReached)
          {
            Log.error("Sprite limit reached (MAX_SPRITES=" + MAX_SPRITES_PER_FRAME + ")");	
            maxSpritesLimitReached = true;
          }
        return;
      }
    // Only the reference is stored, so changes made to the sprite before render() still show in
    // this frame.
    spritesToDraw[numSpritesToDraw++] = sprite;
  }

private boolean drawSprite(int spritesDrawn, Sprite sprite)
  {
    // Quad size is the slice scaled by the definition's and the sprite's factors combined; the
    // scaled hotspot is added to the position to give the upper-left corner. Example: slice 16x8
    // with combined scales 2 and 1.5 and hotspot -8,-4 gives w 32, h 12 and a corner at position +
    // (-16, -6).
    SpriteFrame frame = sprite.definition.frames.get(sprite.frame());
    float scaleX = sprite.definition.scaleHorizontal * sprite.scaleHorizontal;
    float scaleY = sprite.definition.scaleVertical * sprite.scaleVertical;
    float w = frame.slice.width * scaleX;
    float h = frame.slice.height * scaleY;
    float x1, y1, x2, y2, x3, y3, x4, y4;

    int vx = 0;
    int vy = 0;
    // The cull rectangle is the virtual screen, or the window when no virtual size is set, with
    // its origin fixed at 0,0.
    int vw = virtualWidth > 0 ? virtualWidth : physicalWidth;
    int vh = virtualHeight > 0 ? virtualHeight : physicalHeight;
    if (sprite.angle == 0.0f)
      {
        // 1 2
        // 4 3

        x1 = sprite.position.x + frame.hotspotx * scaleX;
        y1 = sprite.position.y + frame.hotspoty * scaleY;
        x2 = x1 + w;
        y2 = y1;
        x3 = x2;
        y3 = y1 + h;
        x4 = x1;
        y4 = y3;

        // A sprite is skipped only when it lies wholly outside; one that just touches an edge,
        // such as x3 == 0, is still written.
        if (x3 < vx || y3 < vy || x1 > vx + vw || y1 > vy + vh)
          {
            numSpritesSkipped++;
            return false;
          }
      }
    else
      {
        // Corners are rotated about sprite.position by angle, in radians as Math.sin takes it,
        // using the same unrotated offsets dx, dy, dx + w and dy + h.
        float sin = (float)Math.sin(sprite.angle);
        float cos = (float)Math.cos(sprite.angle);
        float dx = frame.hotspotx * scaleX;
        float dy = frame.hotspoty * scaleY;

        x1 = sprite.position.x + (dx * cos) - (dy * sin);
        y1 = sprite.position.y + (dx * sin) + (dy * cos);

        x2 = sprite.position.x + ((dx + w) * cos) - (dy * sin);
        y2 = sprite.position.y + ((dx + w) * sin) + (dy * cos);

        x3 = sprite.position.x + ((dx + w) * cos) - ((dy + h) * sin);
        y3 = sprite.position.y + ((dx + w) * sin) + ((dy + h) * cos);

        x4 = sprite.position.x + (dx * cos) - ((dy + h) * sin);
        y4 = sprite.position.y + (dx * sin) + ((dy + h) * cos);

        numSpritesRotated++;

        // Culling uses the axis-aligned box around the rotated corners, so a sprite near a screen
        // corner may be written even when none of it is visible.
        float minx = Math.min(Math.min(x1, x2), Math.min(x3, x4));
        float miny = Math.min(Math.min(y1, y2), Math.min(y3, y4));
        float maxx = Math.max(Math.max(x1, x2), Math.max(x3, x4));
        float maxy = Math.max(Math.max(y1, y2), Math.max(y3, y4));

        if (maxx < vx || maxy < vy || minx > vx + vw || miny > vy + vh)
          {
            numSpritesSkipped++;
            return false;
          }
      }

    int color = sprite.color.toInt();
    // Byte offset of this sprite's first vertex; >> 2 turns a byte offset into a float or int
    // index. Example: spritesDrawn 2 starts at byte 160, float index 40, and its first color goes
    // to int index 44.
    int offset = spritesDrawn * SPRITE_SIZE;

    buffer.floats.position(offset >> 2);
    // Vertices are written lower-right, lower-left, upper-left, upper-right (corners 3, 4, 1, 2),
    // each paired with the matching slice texture corner.
    buffer.floats.put(x3);
    buffer.floats.put(y3);
    buffer.floats.put(frame.slice.textureLowerRight.x);
    buffer.floats.put(frame.slice.textureLowerRight.y);
    buffer.ints.position((offset + COLOR_OFFSET) >> 2);
    buffer.ints.put(color);

    offset += VERTEX_SIZE;

    buffer.floats.position(offset >> 2);
    buffer.floats.put(x4);
    buffer.floats.put(y4);
    buffer.floats.put(frame.slice.textureUpperLeft.x);
    buffer.floats.put(frame.slice.textureLowerRight.y);
    buffer.ints.position((offset + COLOR_OFFSET) >> 2);
    buffer.ints.put(color);

    offset += VERTEX_SIZE;

    buffer.floats.position(offset >> 2);
    buffer.floats.put(x1);
    buffer.floats.put(y1);
    buffer.floats.put(frame.slice.textureUpperLeft.x);
    buffer.floats.put(frame.slice.textureUpperLeft.y);
    buffer.ints.position((offset + COLOR_OFFSET) >> 2);
    buffer.ints.put(color);

    offset += VERTEX_SIZE;

    buffer.floats.position(offset >> 2);
    buffer.floats.put(x2);
    buffer.floats.put(y2);
    buffer.floats.put(frame.slice.textureLowerRight.x);
    buffer.floats.put(frame.slice.textureUpperLeft.y);
    buffer.ints.position((offset + COLOR_OFFSET) >> 2);
    buffer.ints.put(color);

    return true;
  }

private RadixSort sort;

private void sortSprites()
  {
    int n = numSpritesToDraw;
    // y keeps a tenth of a pixel of precision as an integer sort key.
    for (int i = 0; i < n; i++)
      {
        Sprite s = spritesToDraw[i];
        sort_y[i] = (int)(s.position.y * 10.0f);
        sort_layer[i] = s.layer;
        sort_texture[i] = s.definition.frames.get(s.frame()).slice.texture.id;
      }
    // Passes run from the least to the most significant key, so the layer pass comes last and sets
    // the overall order, with y and then texture breaking ties; this needs each pass to keep the
    // order of equal keys. Example: y 12.34 and 12.36 both give key 123 and fall back to texture
    // order.
    sort.resetIndices().sort(sort_texture, n).sort(sort_y, n).sort(sort_layer, n);
  }

private void flushBuffer(int spritesDrawn)
  {	
    // The batch can be empty when every sprite since the last bind was culled.
    if (spritesDrawn > 0)
      {
        buffer.floats.flip();
        if (capabilities.GL_EXT_compiled_vertex_array)
          {
            EXTCompiledVertexArray.glLockArraysEXT(0, spritesDrawn * 4);
          }
        // glDrawArrays has read the client arrays by the time it returns, so the next batch can
        // overwrite the buffer from its start.
        GL11.glDrawArrays(GL11.GL_QUADS, 0, spritesDrawn * 4); 
        if (capabilities.GL_EXT_compiled_vertex_array)
          {
            EXTCompiledVertexArray.glUnlockArraysEXT();
          }
        numSpritesRendered += spritesDrawn;
        // Resets the float view's position and limit for the next batch.
        buffer.floats.clear();
      }
  }

public void render()
  {
    clearScreen();
    sortSprites();

    int[] indices = sort.getIndices();
    int spritesDrawn = 0;
    // -1 means no texture has been bound yet this frame, so the first sprite binds without
    // flushing an empty batch.
    int lastTexture = -1;
    int staticCurrentTextureSwaps = 0;

    // Both sets serve only the statistics and the usage snapshot.
    HashSet<Integer> texturesTouched = new HashSet<Integer>(); // debug
    HashSet<String> texturesUsed = new HashSet<String>(); // debug

    for (int i = 0; i < numSpritesToDraw; i++)
      {
        int n = indices[i];
        if (makeTextureUsageSnapshot)
          {
            // Records the name of the definition's first frame, once for each distinct name.
            texturesUsed.add(spritesToDraw[n].definition.frames.get(0).name);
          }
        int texture = spritesToDraw[n].definition.frames.get(spritesToDraw[n].frame()).slice.texture.id;
        if (texture != lastTexture)
          {
            // The pending batch was written for the previous texture, so it must be drawn before
            // the bind; the new batch then restarts at the beginning of the buffer.
            if (lastTexture != -1)
              {
                flushBuffer(spritesDrawn);
                spritesDrawn = 0;
              }
            staticCurrentTextureSwaps++;
            texturesTouched.add(texture);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
            lastTexture = texture;
          }
        // Culled sprites do not advance spritesDrawn, so the next sprite reuses their slot.
        if (drawSprite(spritesDrawn, spritesToDraw[n]))
          {
            spritesDrawn++;
          }
      }
    flushBuffer(spritesDrawn);

    if (makeTextureUsageSnapshot)
      {
        for (String texture: texturesUsed)
          {
            Log.debug(texture);
          }
        makeTextureUsageSnapshot = false;
      }

    maxTextureSwaps = Math.max(maxTextureSwaps, staticCurrentTextureSwaps);
    maxTexturesSwapped = Math.max(maxTexturesSwapped, texturesTouched.size());
    maxSpritesInFrame = Math.max(maxSpritesInFrame, numSpritesToDraw);

    // Empties the queue, so sprites must be queued again with draw() for every frame.
    numSpritesToDraw = 0;

    numFrames++;
  }
}
