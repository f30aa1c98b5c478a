package com.galverio.engine.desktop;

import com.galverio.engine.common.Image;
import com.galverio.engine.common.ImageIo;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.MultiBuffer;
import com.galverio.engine.common.Resources;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

/**
 * Reads or writes image files.
 */
public class ImageIoDesktop extends ImageIo {
    /**
     * Loads an image file.
     * 
     * @param filename File to load.
     * @param blackWhite Set to true to convert the image to gray scale.
     * @return Image data.
     * @throws IOException If loading fails.
     */
    @Override
    public Image load(String filename, boolean blackWhite) throws IOException {
        // Packs each pixel as RGBA in an int, red in the top byte, alpha in the lowest.
        BufferedImage image = ImageIO.read(Resources.instance.open(filename));
        int width = image.getWidth();
        int height = image.getHeight();
        int rgb[] = new int[width * height];
        image.getRGB(0, 0, width, height, rgb, 0, width);
        for (int i = 0; i < rgb.length; i++) {
            int a = (rgb[i] >> 24) & 0xff;
            int r = (rgb[i] >> 16) & 0xff;
            int g = (rgb[i] >> 8) & 0xff;
            int b = (rgb[i] >> 0) & 0xff;
            if (blackWhite) {
                // Gray is the plain mean of the three channels; alpha is kept.
                r = g = b = (r + g + b) / 3;
            }
            rgb[i] = a | (b << 8) | (g << 16) | (r << 24);
        }
        // A direct buffer with four bytes per pixel; the int order it takes follows MultiBuffer.
        ByteBuffer data = ByteBuffer.allocateDirect(width * height * 4);
        new MultiBuffer(data).ints.put(rgb, 0, width * height);
        return new Image(width, height, data);
    }

    /**
     * Stores a PNG image.
     * 
     * @param image Image.
     * @param alpha Whether to save an alpha channel.
     * @param filename Filename.
     * @return Whether operation succeeded.
     */
    @Override
    public boolean savePng(Image image, boolean alpha, String filename) {
        BufferedImage bufferedImage = new BufferedImage(image.width, image.height, alpha? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        int[] b = new int[image.width * image.height];
        image.data.asIntBuffer().get(b, 0, b.length);
        for (int i = 0; i < b.length; i++) {
            // Turns the RGBA int layout from load back into Java ARGB.
            b[i] = ((b[i] & 0xff) << 24) |          // A
                   (((b[i] >> 16) & 0xff) << 8) |   // G
                   (((b[i] >> 24) & 0xff) << 16) |  // R
                   (((b[i] >> 8) & 0xff) << 0);     // B
        }
        // The pixel rows are stored bottom-up, so they are flipped here.
        for (int y = 0; y < image.height; y++) {
            // Source row y becomes target row height - 1 - y, so row 0 lands at the bottom.
            bufferedImage.setRGB(0, image.height - y - 1, image.width, 1, b, image.width * y, image.width);
        }
        try {
            javax.imageio.ImageIO.write(bufferedImage, "png", new File(filename));
        } catch (IOException e) {
            // A failed write is logged only at debug level and returns false.
            Log.debug("Error saving image to " + filename, e);
            return false;
        }
        return true;
    }
}
