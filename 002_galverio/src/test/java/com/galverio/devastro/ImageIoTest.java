/*
 * Writes a 1 by 2 PNG with javax.imageio and reads it back as RGBA bytes with the top row first.
 * Two RGB pixels given bottom row first must save as a PNG whose top pixel is the last one given.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Textures load as RGBA rows from the top; screenshots (rows from the bottom) save upright. */
class ImageIoTest {
	@TempDir
	static File dir;

	@BeforeAll
	static void init() {
		// Both tests need the helper initialized, and this runs once for the class.
		assertTrue(ImageIo.initialize());
	}

	@Test
	void loadsPngAsRgbaFromTheTop() throws Exception {
		BufferedImage png = new BufferedImage(1, 2, BufferedImage.TYPE_INT_ARGB);
		png.setRGB(0, 0, 0x80ff0000);
		png.setRGB(0, 1, 0xff0000ff);
		File file = new File(dir, "t.png");
		ImageIO.write(png, "png", file);

		Image image = ImageIo.loadImage(file.getPath());
		assertEquals(1, image.getWidth());
		assertEquals(2, image.getHeight());
		byte[] rgba = new byte[8];
		image.getData().get(rgba);
		// 0x80ff0000 is red at alpha 128, so the first pixel reads 255,0,0,128; the second is
		// opaque blue, 0,0,255,255.
		assertArrayEquals(new byte[] { (byte) 255, 0, 0, (byte) 128, 0, 0, (byte) 255, (byte) 255 }, rgba);
	}

	@Test
	void savesScreenshotUpright() throws Exception {
		// Six bytes are two RGB pixels: red first, then blue.
		ByteBuffer rows = ByteBuffer.allocateDirect(6).put(new byte[] { (byte) 255, 0, 0, 0, 0, (byte) 255 });
		rows.flip();
		File file = new File(dir, "shot.png");
		assertTrue(ImageIo.saveImage(new Image(1, 2, false, rows), file.getPath()));

		BufferedImage saved = ImageIO.read(file);
		// Red came first as the bottom row, so the top pixel is blue, 0xff0000ff, and the bottom
		// one is red.
		assertEquals(0xff0000ff, saved.getRGB(0, 0));
		assertEquals(0xffff0000, saved.getRGB(0, 1));
	}
}
