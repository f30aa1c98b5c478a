/*
 * Draws a grid of random, left-right symmetric 5x5 white glyphs into an image, one glyph per 6x6
 * cell, leaving a blank column and row between cells.
 */
package com.galverio.devastro;

public class AlienGlyphs {
	
	public static Image generateImage(int cc, int rc, int bitCount){
		int width = MathUtil.nearestPowerOfTwo(cc * 6);
		int height = MathUtil.nearestPowerOfTwo(rc * 6);
		Image map = new Image(width, height, false);
		
		map.getData().clear();
		
		int g;
		for (int x = 0; x < cc; x++ ){
			for (int y = 0; y < rc; y++) {
				// Redraws a 15-bit pattern until it has at least bitCount set bits, so a bitCount
				// above 15 never ends the loop.
				do {
					g = Random.nextInt(0x8000);
					
				} while (MathUtil.bitCount(g) < bitCount);
				
				// 3 bits per row, mirrored into a 5 pixel wide glyph
				for (int b = 0; b < 5; b ++) {
					
					// Bits b*3 to b*3+2 fill columns 0 to 2 of row b; columns 3 and 4 reuse bits 1
					// and 0.
					if ((g & (int)Math.pow(2, b*3 + 0)) != 0) putPixel(map, x*6 + 0, y*6 + b);
					if ((g & (int)Math.pow(2, b*3 + 1)) != 0) putPixel(map, x*6 + 1, y*6 + b);
					if ((g & (int)Math.pow(2, b*3 + 2)) != 0) putPixel(map, x*6 + 2, y*6 + b);
					if ((g & (int)Math.pow(2, b*3 + 1)) != 0) putPixel(map, x*6 + 3, y*6 + b);
					if ((g & (int)Math.pow(2, b*3 + 0)) != 0) putPixel(map, x*6 + 4, y*6 + b);
				}
			}
		}
		return map;
	}
	
	private static void putPixel(Image image, int x, int y){
		// Rows are stored bottom-up, so y counts from the top of the image. Each pixel takes 3 or
		// 4 bytes depending on alpha.
		int offset = (x + image.getWidth() * (image.getHeight() - 1 - y)) * (image.hasAlpha() ? 4 : 3);
		image.getData().put(offset + 0, (byte)255);
		image.getData().put(offset + 1, (byte)255);
		image.getData().put(offset + 2, (byte)255);
		if (image.hasAlpha()){
			image.getData().put(offset + 3, (byte)255);
		}
	}
	

}
