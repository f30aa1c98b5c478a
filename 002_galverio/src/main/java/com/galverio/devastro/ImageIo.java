package com.galverio.devastro;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import org.apache.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.devil.IL;

/**
 * Klasa ImageIO
 */

public class ImageIo {
    /**
     * Bufor obrazka.
     */
    private static IntBuffer imageBuffer;

    /**
     * Jakość ostateczna obrazka .JPEG
     */
    private static int JPG_QUALITY = 85;

    /**
     * Inicjacjaliuje przestrzeń IL, bufor i jakość JPEG.
     * @return True w przypadku uspiesznej operacji
     */
    public static boolean initialize() {
        try {
            IL.create();

            // Four bytes in native byte order hold one IL image name, which is bound below and
            // used by every later load and save.
            imageBuffer = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
            IL.ilGenImages(imageBuffer);
            IL.ilBindImage(imageBuffer.get());
            IL.ilEnable(IL.IL_ORIGIN_SET);
            // Fixing the origin at the upper left keeps loaded pixel rows in a predictable order.
            IL.ilSetInteger(IL.IL_ORIGIN_MODE, IL.IL_ORIGIN_UPPER_LEFT);
            IL.ilOriginFunc(IL.IL_ORIGIN_UPPER_LEFT);
            IL.ilSetInteger(IL.IL_JPG_QUALITY, JPG_QUALITY);

            return true;
        } catch (LWJGLException err) {
            Logger.getRootLogger().error("Could not initialize DevIL.", err);
            return false;
        }
    }

    /**
     * Ładuje obrazka z pliku zasobów i zwraca go jako obiekt Image.
     * @param filename nazwa pliku
     * @return obrazek
     */
    public static Image loadImage(String filename) {
        Logger.getRootLogger().debug("Loading image " + filename);

        try {
            // The image type is taken from the file extension; with no dot, the whole name is
            // used.
            int imageType = IL.ilGetType(filename.substring(filename.lastIndexOf('.') + 1));

            if (IL.ilLoadL(imageType, Resources.read(filename))) {
                // Every loaded image is converted to RGBA bytes, which matches hasAlpha=true
                // below.
                IL.ilConvertImage(IL.IL_RGBA, IL.IL_UNSIGNED_BYTE);

                int width = IL.ilGetInteger(IL.IL_IMAGE_WIDTH);
                int height = IL.ilGetInteger(IL.IL_IMAGE_HEIGHT);

                // ilGetData returns the bound IL image buffer, so its pixels are copied into a
                // buffer owned by this image before the next load can overwrite them.
                ByteBuffer data = IL.ilGetData();
                ByteBuffer pixels = ByteBuffer.allocateDirect(data.remaining()).order(ByteOrder.nativeOrder());
                pixels.put(data.duplicate());
                pixels.flip();
                return new Image(width, height, true, pixels);
            }

            Logger.getRootLogger().error("Error loading image " + filename + ", IL error=" + IL.ilGetError());
        } catch(IOException err) {
            Logger.getRootLogger().error("Error opening image " + filename, err);
            err.printStackTrace();
        }

        return null;
    }

    /**
     * Zapisuje obrazek RGB do pliku.
     * @param image obrazek
     * @param filename nazwa pliku
     * @return True gdy sukces
     */
    public static boolean saveImage(Image image, String filename) {
        File f = new File(filename);
        // Any existing file is deleted first.
        f.delete();

        IL.ilSetInteger(IL.IL_IMAGE_WIDTH, image.getWidth());
        IL.ilSetInteger(IL.IL_IMAGE_HEIGHT, image.getHeight());
        IL.ilSetInteger(IL.IL_IMAGE_FORMAT, IL.IL_RGB);
        // The data is treated as 3 bytes per pixel RGB, so RGBA images will be written wrongly.
        IL.ilTexImage(image.getWidth(), image.getHeight(), 1, (byte)3, IL.IL_RGB, IL.IL_UNSIGNED_BYTE, image.getData());

        return IL.ilSaveImage(filename);
    }
}
