/*
 * Queues the sprites submitted each frame, sorts them and draws them as quads with fixed-function
 * OpenGL from one interleaved client-side vertex buffer. initialize must run first to allocate the
 * arrays and buffers. setupOrthoView then fits an aspect-preserving viewport and points GL's
 * vertex, texture-coordinate and color arrays into that buffer. Each frame, update takes the fader
 * color, drawSprite queues sprites, and render sorts them, writes four vertices per visible sprite
 * and issues a draw call whenever the shader changes. Textures keep their source images so that
 * reload can upload them again under the same ids.
 */
package com.galverio.devastro.desktop;

import com.galverio.devastro.common.ColorFader;
import com.galverio.devastro.common.Renderer;
import com.galverio.devastro.common.Shader;
import com.galverio.devastro.common.Sprite;
import com.galverio.devastro.common.SpriteDefinition;
import com.galverio.devastro.common.SpriteFrame;
import com.galverio.devastro.common.Texture;
import com.galverio.engine.common.BufferUtil;
import com.galverio.engine.common.Color;
import com.galverio.engine.common.Image;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.MultiBuffer;
import com.galverio.engine.common.RadixSort;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.EXTCompiledVertexArray;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GLCapabilities;

public final class RendererDesktop extends Renderer {
	/**
	 * Caps the per-frame queue and also sizes the sort arrays and the vertex buffer.
	 */
	private int MAX_SPRITES=3000; // maximum number of sprites per frame

	private int spritesSkipped, spritesRendered;
	private int physicalWidth,physicalHeight;
	private int virtualWidth,virtualHeight;
	private HashMap<Integer,Image> textureSources; // texture id -> texture source image map
	private Sprite spriteInstancesToDraw[]; // array of current sprite instances
	private int numSpriteInstancesToDraw=0; // number of sprite instances to draw
	/**
	 * Parallel key arrays indexed by queue position, filled by sortSpriteInstances just before
	 * sorting.
	 */
	private int sortY[],sortLayer[],sortStyle[],sortTexture[]; // index sort arrays
	private RadixSort sort; // class which sorts current sprite instances
	private int maxSpritesInFrame=0; // the maximum number of sprite instances seen in a frame
	private boolean maxSpritesLimitReached=false;
	private int maxTextureSwaps=0 ; // the maximum number of texture swaps performed in a frame
	private int textureMemoryUsed=0; // current texture memory in bytes
	private MultiBuffer buffer; // used for vertices, texture coordinates and color data
	private FloatBuffer texCoordBuffer; // for texture coordinates 
	private IntBuffer textureHandleBuffer; // for texture handle 
	private ByteBuffer colorBuffer; // for color data 
	private GLCapabilities capabilities; // OpenGL capabilities
	private int viewWidth,viewHeight,marginX,marginY; // viewport width, height and margins
	private Color currentColor; // current screen color taken from the color fader
	private ColorFader colorFader=new ColorFader(); // used for setting screen color

	// constants
	private final int VERTEX_SIZE=5*4; // bytes
	/**
	 * Each vertex is x,y floats at byte 0, u,v floats at byte 8 and four color bytes at byte 16,
	 * so one vertex is 20 bytes.
	 */
	private final int TEXTURE_COORD_OFFSET=2*4; // bytes
	private final int COLOR_OFFSET=4*4; // bytes
	/**
	 * A sprite is four vertices of 20 bytes, so 80 bytes; with 3000 sprites the buffer holds
	 * 240000 bytes.
	 */
	private final int SPRITE_SIZE=VERTEX_SIZE*4; // bytes

	// renderer GL info
	private String glVendor,glRenderer,glVersion;

	public void initialize() {
		textureSources=new HashMap<Integer,Image>();
		spriteInstancesToDraw=new Sprite[MAX_SPRITES];
		sortLayer=new int[MAX_SPRITES];
		sortTexture=new int[MAX_SPRITES];
		sortStyle=new int[MAX_SPRITES];
		sortY=new int[MAX_SPRITES];
		sort=new RadixSort();
		sort.resetIndices();
		capabilities=GL.getCapabilities();
		buffer=new MultiBuffer(MAX_SPRITES*SPRITE_SIZE);
		// These two buffers start at the texture-coordinate and color offsets of the first vertex
		// and become the texture-coordinate and color pointers in setupOrthoView, read with the
		// 20-byte vertex stride.
		texCoordBuffer=BufferUtil.chop(buffer.bytes,TEXTURE_COORD_OFFSET).asFloatBuffer();
		colorBuffer=BufferUtil.chop(buffer.bytes,COLOR_OFFSET);
		// A one-int direct buffer that createTexture reuses to receive each generated texture
		// handle.
		textureHandleBuffer=ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
		retrieveAdapterInfo();
	}

	/**
	 * Catches everything, so on failure the three strings stay null and the getters below return
	 * null.
	 */
	private void retrieveAdapterInfo() {
		try {
			glVendor=GL11.glGetString(GL11.GL_VENDOR);
			glRenderer=GL11.glGetString(GL11.GL_RENDERER);
			glVersion=GL11.glGetString(GL11.GL_VERSION);
		}
		catch (Throwable e) {
			Log.error("Error retrieving GL vendor/renderer information.",e);
		}
	}

	public ColorFader getColorFader() {
		return colorFader;
	}

	public void printStatistics() {
		Log.debug("Used texture memory: "+textureMemoryUsed/1024+"KB");
		Log.debug("Sprites rendered: "+spritesRendered);
		Log.debug("Sprites skipped:  "+spritesSkipped);
		Log.debug("Max sprites per frame:  "+maxSpritesInFrame);
		Log.debug("Max texture swaps per frame:  "+maxTextureSwaps);
	}

	public String getAdapterVendor() {
		return glVendor;
	}
	
	public String getAdapterRenderer() {
		return glRenderer;
	}
	
	public String getAdapterVersion() {
		return glVersion;
	}

	public void setVirtualSize(int w,int h) {
		virtualWidth=w;
		virtualHeight=h;
	}

	public void setPhysicalSize(int w,int h) {
		physicalWidth=w;
		physicalHeight=h;
	}

	public int width() {
		return virtualWidth;
	}

	public int height() {
		return virtualHeight;
	}

	/**
	 * Returns the fitted view size from setupOrthoView, not the size passed to setPhysicalSize.
	 */
	public int physicalWidth() {
		return viewWidth;
	}

	public int physicalHeight() {
		return viewHeight;
	}

	/**
	 * This is the whole leftover width; setupOrthoView uses half of it as the viewport offset.
	 */
	public int physicalMargin() {
		return marginX;
	}

	public int physicalMarginY() {
		return marginY;
	}

	public void setupOrthoView() {
		// determine window dimensions
		if(virtualWidth>0&&virtualHeight>0) {
			// use given virtual dimensions
			viewWidth=physicalWidth;
			// Fits the virtual aspect into the physical area using integer division: physical
			// 1920x1200 with virtual 800x600 gives 1440 > 1200, so the height becomes 1200 and the
			// width 1200*800/600 = 1600, leaving margins of 320 and 0.
			viewHeight=(physicalWidth*virtualHeight)/virtualWidth;
			if(viewHeight>physicalHeight) {
				viewHeight=physicalHeight;
				viewWidth=(physicalHeight*virtualWidth)/virtualHeight;
			}
		}
		else {
			// use physical dimensions; ignore virtual dimensions
			viewWidth=physicalWidth;
			viewHeight=physicalHeight;
		}

		marginX=physicalWidth-viewWidth; // horizontal margin
		marginY=physicalHeight-viewHeight; // vertical margin

		Log.debug("Screen size: "+physicalWidth+"x"+physicalHeight+", virtual "+virtualWidth+"x"+virtualHeight+", view "+viewWidth+"x"+viewHeight+", margin "+(marginX/2)+","+(marginY/2));

		// setup drawing area size
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// Top is 0 and bottom is virtualHeight (physicalHeight when no virtual size is set), so Y
		// grows downward in those units whatever the view size is.
		if(virtualWidth>0&&virtualHeight>0)
			GL11.glOrtho(0,virtualWidth,virtualHeight,0,-1,1);
		else
			GL11.glOrtho(0,physicalWidth,physicalHeight,0,-1,1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		// Half of each margin on each side centres the view, e.g. an offset of 160,0 in the
		// example above.
		GL11.glViewport(marginX/2,marginY/2,viewWidth,viewHeight);

		// set state
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);

		// setup vertex, texture coordinate and color arrays
		GL11.glVertexPointer(2,GL11.GL_FLOAT,VERTEX_SIZE,buffer.floats);
		GL11.glTexCoordPointer(2,GL11.GL_FLOAT,VERTEX_SIZE,texCoordBuffer);
		GL11.glColorPointer(4,GL11.GL_UNSIGNED_BYTE,VERTEX_SIZE,colorBuffer);
	}

	public Texture createTexture(Image image) {
		// only rectangular textures are allowed
		if(image.width!=image.height) {
			Log.debug("Cannot create a non-rectangular texture. Image is "+image.width+"x"+image.height+".");
			return null;
		}
		// The image is mapped to its handle before loadTexture because loadTexture looks the image
		// up by id.
		GL11.glGenTextures(textureHandleBuffer);
		textureSources.put(textureHandleBuffer.get(0),image);
		if(!loadTexture(textureHandleBuffer.get(0))) {
			// texture is not a power of 2 (POT)
			destroyTexture(textureHandleBuffer.get(0));
			return null;
		}
		// Counts four bytes per RGBA pixel, e.g. 256x256 adds 262144 bytes.
		textureMemoryUsed+=(image.width*image.height*4);
		return new Texture(textureHandleBuffer.get(0),image);
	}

	public void destroyTexture(int textureid) {
		// The id must be in textureSources, since its image is read to subtract its memory.
		IntBuffer textures=ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
		textures.put(0,textureid);
		GL11.glDeleteTextures(textures);
		Image source=textureSources.get(textureid);
		textureMemoryUsed-=(source.width*source.height*4);
		textureSources.remove(textureid);
	}

	public boolean loadTexture(int textureid) {
		Image source=textureSources.get(textureid);
		int width=source.width,height=source.height;
		// only power-of-two textures can be loaded
		if((width&(-width))!=width||(height&(-height))!=height)
			return false;
		GL11.glBindTexture(GL11.GL_TEXTURE_2D,textureid);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_MAG_FILTER,GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_MIN_FILTER,GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_WRAP_S,GL12.GL_CLAMP_TO_EDGE);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_WRAP_T,GL12.GL_CLAMP_TO_EDGE);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D,0,GL11.GL_RGBA,width,height,0,GL11.GL_RGBA,GL11.GL_UNSIGNED_BYTE,source.data);
		return true;
	}

	public Image getScreenshot() {
		// Reads the whole physical area including margins; glReadPixels fills rows starting from
		// the bottom of the window.
		Image image=new Image(physicalWidth,physicalHeight);
		GL11.glReadPixels(0,0,physicalWidth,physicalHeight,GL11.GL_RGBA,GL11.GL_UNSIGNED_BYTE,image.data);
		return image;
	}

	public void reload() {
		// Uploads every stored image again under its existing id, applying the same filter and
		// clamp settings.
		for(Map.Entry<Integer,Image> pair:textureSources.entrySet())
			loadTexture(pair.getKey());
	}

	public void flush() {
		GL11.glFlush();
	}

	private void clearScreen() {
		GL11.glClearColor(0,0,0,0);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
	}

	public void drawSprite(Sprite sprite) {
		// Sprites past the limit are dropped for the frame; the flag is never cleared, so the
		// error is logged only once per renderer.
		if(numSpriteInstancesToDraw==MAX_SPRITES) {
			if(!maxSpritesLimitReached) {
				Log.error("Sprite limit reached (MAX_SPRITES="+MAX_SPRITES+")");
				maxSpritesLimitReached=true;
			}
			return;
		}
		spriteInstancesToDraw[numSpriteInstancesToDraw++]=sprite;
	}

	/**
	 * index is the slot in the vertex buffer, not the queue position; returns false for a culled
	 * sprite so the caller reuses the slot.
	 */
	private boolean renderSpriteInstance(int index,Sprite sprite) {
		SpriteDefinition spriteDefinition=sprite.getSprite();
		SpriteFrame frame=spriteDefinition.getFrame(sprite.getCurrentFrame());
		float scaleHorizontal=spriteDefinition.getScaleHorizontal()*sprite.getScaleHorizontal(),
				scaleVertical=spriteDefinition.getScaleVertical()*sprite.getScaleVertical(),
				x=sprite.getPosition().x+(frame.relativePosition.x*scaleHorizontal),
				y=sprite.getPosition().y+(frame.relativePosition.y*scaleVertical),
				w=frame.width*scaleHorizontal,h=frame.height*scaleVertical;

		// quick rejection test: sprite is entirely offscreen
		boolean useVirtual=virtualWidth>0&&virtualHeight>0;
		int boundW=useVirtual?virtualWidth:physicalWidth,boundH=useVirtual?virtualHeight:physicalHeight;
		// Bounds use the same coordinate range as the projection in setupOrthoView: virtual when
		// set, physical otherwise.
		if(x>boundW||y>boundH||x+w<0||y+h<0) {
			spritesSkipped++;
			return false;
		}

		// apply color fader
		Color color=new Color(currentColor);
		color.red*=sprite.color.red;
		color.green*=sprite.color.green;
		color.blue*=sprite.color.blue;
		color.alpha*=sprite.color.alpha;
		int colorInt=color.toInt();

		// bottom-right
		int position=index*SPRITE_SIZE; // working position in byte buffer
		// Offsets are in bytes and both float and int elements are four bytes, so shifting by 2
		// gives the element index: slot 2 starts at byte 160, float index 40, and its color int is
		// at byte 176, int index 44.
		buffer.floats.position(position>>2);
		buffer.floats.put(x+w);
		buffer.floats.put(y+h);
		buffer.floats.put(frame.textureLowerRight.x);
		buffer.floats.put(frame.textureLowerRight.y);
		// The color goes through the int view over the same bytes, so the four color bytes share
		// one slot.
		buffer.ints.position((position+COLOR_OFFSET)>>2);
		buffer.ints.put(colorInt);

		// bottom-left
		position+=VERTEX_SIZE; // advance to next vertex
		buffer.floats.position(position>>2);
		buffer.floats.put(x);
		buffer.floats.put(y+h);
		buffer.floats.put(frame.textureUpperLeft.x);
		buffer.floats.put(frame.textureLowerRight.y);
		buffer.ints.position((position+COLOR_OFFSET)>>2);
		buffer.ints.put(colorInt);

		// top-left
		position+=VERTEX_SIZE; // advance to next vertex
		buffer.floats.position(position>>2);
		buffer.floats.put(x);
		buffer.floats.put(y);
		buffer.floats.put(frame.textureUpperLeft.x);
		buffer.floats.put(frame.textureUpperLeft.y);
		buffer.ints.position((position+COLOR_OFFSET)>>2);
		buffer.ints.put(colorInt);

		// top-right
		position+=VERTEX_SIZE; // advance to next vertex
		buffer.floats.position(position>>2);
		buffer.floats.put(x+w+0.001f);
		buffer.floats.put(y);
		buffer.floats.put(frame.textureLowerRight.x);
		buffer.floats.put(frame.textureUpperLeft.y);
		buffer.ints.position((position+COLOR_OFFSET)>>2);
		buffer.ints.put(colorInt);
		return true;
	}

	private void sortSpriteInstances() {
		int n=numSpriteInstancesToDraw;
		for(int i=0;i<n;i++) {
			Sprite sprite=spriteInstancesToDraw[i];
			// Scaling by 10 before truncating lets tenths of a unit affect the order: y 12.34
			// becomes key 123.
			sortY[i]=(int)(sprite.getPosition().y*10);
			sortLayer[i]=sprite.getLayer();
			// Untextured shaders use 0 as their texture key.
			sortTexture[i]=sprite.getSprite().shader.texture!=null?sprite.getSprite().shader.texture.id:0;
			sortStyle[i]=sprite.getSprite().shader.id;
		}
		// The four key arrays are passed to the sort one after another, with layer last.
		sort.resetIndices().sort(sortTexture,n).sort(sortStyle,n).sort(sortY,n).sort(sortLayer,n);
	}

	private void flushBuffer(int count) {
		if(count>0) {
			// Flip limits the float view to what was written and rewinds it; count<<2 is the
			// vertex count at four per sprite.
			buffer.floats.flip();
			// Arrays are locked around the draw only when the driver reports the
			// compiled-vertex-array extension.
			if(capabilities.GL_EXT_compiled_vertex_array)
				EXTCompiledVertexArray.glLockArraysEXT(0,count<<2);
			GL11.glDrawArrays(GL11.GL_QUADS,0,count<<2);
			if(capabilities.GL_EXT_compiled_vertex_array)
				EXTCompiledVertexArray.glUnlockArraysEXT();
			spritesRendered+=count;
			// Clearing lets the next batch write from the start of the buffer again.
			buffer.floats.clear();
		}
	}

	public void update() {
		// Must run before render, which reads currentColor in renderSpriteInstance.
		colorFader.update(); // update color fader
		currentColor=colorFader.getCurrentColor();
	}

	/**
	 * Sets blending and binds or disables texturing for the sprites that follow, until the next
	 * shader change.
	 */
	private void applyShader(Shader shader) {
		if(shader.blend_enabled) {
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(shader.blend_sfactor,shader.blend_dfactor);
		}
		else
			GL11.glDisable(GL11.GL_BLEND);
		if(shader.texture!=null) {
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D,shader.texture.id);
		}
		else
			GL11.glDisable(GL11.GL_TEXTURE_2D);
	}

	public void render() {
		clearScreen();
		sortSpriteInstances();
		int indices[]=sort.getIndices(),numTextureSwaps=0;
		// render
		Shader previousShader=null,currentShader;
		int spriteIndex=0; // index of currently processed sprite
		for(int i=0;i<numSpriteInstancesToDraw;i++) {
			int index=indices[i];
			currentShader=spriteInstancesToDraw[index].getSprite().shader;
			if(!currentShader.equals(previousShader)) {
				if(previousShader!=null) {
					// flush if this is not the first shader
					flushBuffer(spriteIndex);
					spriteIndex=0;
				}
				// Counts every shader change, not only texture changes, into the swap statistic.
				numTextureSwaps++;
				applyShader(currentShader);
				previousShader=currentShader;
			}
			// A culled sprite does not advance the slot, so the next sprite overwrites nothing
			// that will be drawn.
			if(renderSpriteInstance(spriteIndex,spriteInstancesToDraw[index]))
				spriteIndex++;
		}
		flushBuffer(spriteIndex); // flush any remaining sprites
		// update statistics
		maxTextureSwaps=Math.max(maxTextureSwaps,numTextureSwaps);
		maxSpritesInFrame=Math.max(maxSpritesInFrame,numSpriteInstancesToDraw);
		// Empties the queue for the next frame; old Sprite references stay in the array until
		// overwritten.
		numSpriteInstancesToDraw=0;
	}
}
