/*
 * Stand-in for LWJGL 1's DevIL binding (org.lwjgl.devil.IL), which LWJGL 2 dropped and no registry
 * serves: written from the game's callers (002's ImageIo) only, on javax.imageio. It holds one
 * image, which every name from ilGenImages binds. Loaded images have their origin at the upper
 * left (the caller sets IL_ORIGIN_UPPER_LEFT); an image given to ilTexImage has it at the lower
 * left, as DevIL takes it (rows as glReadPixels gives them), and is saved upright. It loads what
 * javax.imageio reads (PNG, JPEG, ...) and saves by the file name's extension.
 */
package org.lwjgl.devil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.lwjgl.LWJGLException;

public class IL {
	public static final int IL_ORIGIN_SET = 0x0600;
	public static final int IL_ORIGIN_UPPER_LEFT = 0x0602;
	public static final int IL_ORIGIN_MODE = 0x0603;
	public static final int IL_JPG_QUALITY = 0x0711;
	public static final int IL_RGB = 0x1907;
	public static final int IL_RGBA = 0x1908;
	public static final int IL_UNSIGNED_BYTE = 0x1401;
	public static final int IL_IMAGE_WIDTH = 0x0DE4;
	public static final int IL_IMAGE_HEIGHT = 0x0DE5;
	public static final int IL_IMAGE_FORMAT = 0x0DEA;

	private static final int IL_NO_ERROR = 0x0000;
	private static final int IL_TYPE_UNKNOWN = 0x0000;
	private static final int IL_JPG = 0x0425;
	private static final int IL_PNG = 0x042A;
	private static final int IL_INVALID_ENUM = 0x0501;
	private static final int IL_INVALID_FILE_HEADER = 0x0508;
	private static final int IL_COULD_NOT_OPEN_FILE = 0x050A;
	private static final int IL_INVALID_EXTENSION = 0x050B;
	private static final int IL_FILE_ALREADY_EXISTS = 0x050C;

	/** Read through getRGB, so any kind of BufferedImage will do. */
	private static BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
	private static int format = IL_RGBA;
	private static int jpgQuality = 99;
	private static int error = IL_NO_ERROR;
	private static int nextName = 1;

	/* Nothing to load: javax.imageio is part of the JDK. */
	public static void create() throws LWJGLException {
	}

	public static void ilGenImages(IntBuffer names) {
		for (int i = names.position(); i < names.limit(); i++) {
			names.put(i, nextName++);
		}
	}

	/**
	 * Ignored, unlike DevIL, which makes later calls act on the image bound to this name; here
	 * every name shares one image.
	 */
	public static void ilBindImage(int name) {
	}

	/**
	 * Ignored: loaded images are always upper-left here, while DevIL applies the origin from
	 * ilOriginFunc only once IL_ORIGIN_SET is enabled.
	 */
	public static void ilEnable(int mode) {
	}

	/**
	 * Ignored, like the mode given.
	 */
	public static void ilOriginFunc(int mode) {
	}

	/* Only IL_JPG_QUALITY (0..99) is kept; ilTexImage sets the image's size and format. */
	public static void ilSetInteger(int mode, int value) {
		if (mode == IL_JPG_QUALITY) {
			jpgQuality = value;
		}
	}

	public static int ilGetInteger(int mode) {
		switch (mode) {
		case IL_IMAGE_WIDTH:
			return image.getWidth();
		case IL_IMAGE_HEIGHT:
			return image.getHeight();
		case IL_IMAGE_FORMAT:
			return format;
		default:
			error = IL_INVALID_ENUM;
			return 0;
		}
	}

	/* The image type for a file extension, e.g. "png". */
	public static int ilGetType(String ext) {
		ext = ext.toLowerCase(Locale.ROOT);
		if (ext.equals("png")) {
			return IL_PNG;
		}
		if (ext.equals("jpg") || ext.equals("jpeg")) {
			return IL_JPG;
		}
		return IL_TYPE_UNKNOWN;
	}

	/* Decodes the file bytes from lump's position to its limit; the type is found from the data. */
	public static boolean ilLoadL(int type, ByteBuffer lump) {
		byte[] bytes = new byte[lump.remaining()];
		lump.duplicate().get(bytes);
		try {
			BufferedImage loaded = ImageIO.read(new ByteArrayInputStream(bytes));
			if (loaded == null) {
				error = IL_INVALID_FILE_HEADER;
				return false;
			}
			image = loaded;
			format = loaded.getColorModel().hasAlpha() ? IL_RGBA : IL_RGB;
			return true;
		} catch (IOException e) {
			error = IL_INVALID_FILE_HEADER;
			return false;
		}
	}

	/* Only unsigned bytes, RGB or RGBA. */
	public static boolean ilConvertImage(int destFormat, int destType) {
		if ((destFormat != IL_RGB && destFormat != IL_RGBA) || destType != IL_UNSIGNED_BYTE) {
			error = IL_INVALID_ENUM;
			return false;
		}
		format = destFormat;
		return true;
	}

	/* The pixels in the image's format, rows from the top, in a new direct buffer. */
	public static ByteBuffer ilGetData() {
		int width = image.getWidth();
		int height = image.getHeight();
		int[] argb = image.getRGB(0, 0, width, height, null, 0, width);
		ByteBuffer data = ByteBuffer.allocateDirect(argb.length * (format == IL_RGBA ? 4 : 3));
		for (int pixel : argb) {
			data.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel);
			if (format == IL_RGBA) {
				data.put((byte) (pixel >> 24));
			}
		}
		data.flip();
		return data;
	}

	/* Returns the last error and clears it. */
	public static int ilGetError() {
		// Only the last error is kept, unlike DevIL, which stacks errors and returns them one per
		// call.
		int last = error;
		error = IL_NO_ERROR;
		return last;
	}

	/* Makes the image from unsigned RGB or RGBA bytes at data's position, rows from the bottom; like
	 * DevIL, which reads from the buffer's address, it does not stop at data's limit. */
	public static boolean ilTexImage(int width, int height, int depth, byte bpp, int format, int type, ByteBuffer data) {
		if ((format != IL_RGB && format != IL_RGBA) || type != IL_UNSIGNED_BYTE || depth != 1) {
			error = IL_INVALID_ENUM;
			return false;
		}
		IL.format = format;
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		int index = data.position();
		data = data.duplicate().clear();
		for (int y = height - 1; y >= 0; y--) {
			for (int x = 0; x < width; x++) {
				int r = data.get(index++) & 0xff;
				int g = data.get(index++) & 0xff;
				int b = data.get(index++) & 0xff;
				int a = format == IL_RGBA ? data.get(index++) & 0xff : 0xff;
				image.setRGB(x, y, a << 24 | r << 16 | g << 8 | b);
			}
		}
		return true;
	}

	/* Saves in the format the extension names; like DevIL, an existing file is not overwritten. */
	public static boolean ilSaveImage(String filename) {
		File file = new File(filename);
		if (file.exists()) {
			error = IL_FILE_ALREADY_EXISTS;
			return false;
		}
		String ext = filename.substring(filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		Iterator<ImageWriter> writers = ImageIO.getImageWritersBySuffix(ext);
		if (!writers.hasNext()) {
			error = IL_INVALID_EXTENSION;
			return false;
		}
		ImageWriter writer = writers.next();
		// Written without alpha when the image is RGB (JPEG has none).
		BufferedImage out = image;
		if (format == IL_RGB) {
			out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			out.getGraphics().drawImage(image, 0, 0, null);
		}
		ImageWriteParam param = writer.getDefaultWriteParam();
		if (ilGetType(ext) == IL_JPG) {
			param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			param.setCompressionQuality(jpgQuality / 99f);
		}
		try {
			// null when the file cannot be made, e.g. in a missing folder.
			ImageOutputStream stream = ImageIO.createImageOutputStream(file);
			if (stream == null) {
				error = IL_COULD_NOT_OPEN_FILE;
				return false;
			}
			try {
				writer.setOutput(stream);
				writer.write(null, new IIOImage(out, null, null), param);
			} finally {
				stream.close();
				writer.dispose();
			}
			return true;
		} catch (IOException e) {
			error = IL_COULD_NOT_OPEN_FILE;
			return false;
		}
	}
}
