package com.galverio.engine.common;

import java.nio.ByteBuffer;

/** Represents a platform independent image, consisting of a width, height and data
 * buffer.
 */

public final class Image {    
	public final int width;
	public final int height;
	public final ByteBuffer data;
	
	public Image(int width, int height) {
		this.width = width;
		this.height = height;
		// Four bytes per pixel, rows stored bottom-up; see offset().
		this.data = ByteBuffer.allocateDirect(width * height * 4);
	}
	
	
	public Image(int width, int height, ByteBuffer data) {
		this.width = width;
		this.height = height;
		this.data = data;
	}
	
	
	public void put(Image b, int x, int y) {
		// Copies each row into b, flipping vertically, and clips to b's height and to b's width
		// from x. x and y must not be negative.
		for (int j=0; j<height && y+j<b.height; j++) {
			int o0 = offset(0, j) * 4;
			int d = Math.min(width, b.width - x) * 4;
			// limit and position bound this row for the bulk put. The buffers are reset afterwards
			// so later reads see the full data.
			data.limit(o0 + d);
			data.position(o0);
			
			int o1 = b.offset(x, b.height - y - j - 1) * 4;
			b.data.position(o1);		
			b.data.put(data);
		}
		
		b.data.rewind();		
		data.rewind();
		data.limit(width * height * 4);
	}
	
	
	private Color get(int x, int y) {
		int offset = offset(x, y);
		// asIntBuffer reads ints in the buffer's byte order, and the channels are taken from that
		// int as RGBA. Each channel is divided by 256, so the maximum value is 255/256, not 1.
		int b = data.asIntBuffer().get(offset);
		float a = (b >> 0) & 0xff;
		float r = (b >> 24) & 0xff;
		float g = (b >> 16) & 0xff;
		float bb = (b >> 8) & 0xff;
		return new Color(r/256, g/256, bb/256, a/256);
	}
	
	
	// Takes \a numSamples samples from the image and returns the average color components.
	public Color average(int numSamples) {
		// numSamples must not be negative. The sampled pixels are random, so the result varies
		// between calls.
		Color[] samples = new Color[numSamples];
		
		for (int i=0; i<numSamples; i++)
		{
			samples[i] = get(Random.nextInt(width), Random.nextInt(height));
		}
		
		return Color.average(samples);
	}
	
	
	// Returns the offset in the data array for the specified \a x, \a y.
	private int offset(int x, int y) {
		// Row 0 is stored last. For example, in a 4×3 image, (1, 0) maps to 1 + 2·4 = 9.
		return x + (height - y - 1) * width;
	}
}
