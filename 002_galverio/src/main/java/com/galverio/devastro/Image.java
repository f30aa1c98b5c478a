package com.galverio.devastro;

import java.nio.ByteBuffer;

import org.apache.log4j.Logger;

/**
 * Klasa reprezentująca obraz w formacie RGB24 lub RGBA32.
 */

public class Image {
    /**
     * Dane obrazu.
     */
    private ByteBuffer data;

    /**
     * Szerokość i wysokość obrazu.
     */
    private int width, height;

    /**
     * Czy obraz posiada kanał ALPHA.
     */
    private boolean hasAlpha;

    /**
     * Tworzy nowy obraz o danych wymiarach.
     * @param width szerokość
     * @param height wysokość
     * @param hasAlpha czy obraz posiada kanał alpha
     */
    public Image(int width, int height, boolean hasAlpha) {
        this.width = width;
        this.height = height;
        this.hasAlpha = hasAlpha;
        // Each pixel takes 4 bytes with alpha and 3 without; for example, a 10×10 RGBA image takes
        // 400 bytes.
        data = ByteBuffer.allocateDirect(width * height * (hasAlpha ? 4 : 3));
    }

    /**
     * Tworzy nowy obraz z danych podanych w buforze.
     * @param width szerokość
     * @param height wysokość
     * @param hasAlpha czy obraz posiada kanał alpha
     * @param imageData bufor obrazu
     */
    public Image(int width, int height, boolean hasAlpha, ByteBuffer imageData) {
        this.width = width;
        this.height = height;
        this.hasAlpha = hasAlpha;
        // The asserts only run when assertions are enabled. The buffer is stored as given, not
        // copied.
        assert width * height * (hasAlpha ? 4 : 3) == imageData.remaining() : "Image is incorrect size.";
        assert imageData.isDirect() : "Image must be stored in a direct byte buffer.";
        this.data = imageData;
    }

    /**
     * Zwraca dane obrazu.
     * @return dane obrazu
     */
    public ByteBuffer getData() {
        return data;
    }

    /**
     * Pobiera wysokość obrazu.
     * @return wysokość
     */
    public int getHeight() {
        return height;
    }

    /**
     * Umieszcza zawartość tego obrazu wewnątrz innego obrazu o podanych współrzędnych.
     * @param out obraz wynikowy
     * @param x współrzędna X
     * @param y współrzędna Y
     */
    public void put(Image out, int x, int y) {
        // Rows are copied as raw bytes, so both images must have the same pixel size.
        if (out.hasAlpha != hasAlpha) {
            Logger.getRootLogger().error("Image.put - cannot mix images with and without ALPHA channel.");
            return;
        }

        int bytesPerPixel = (out.hasAlpha ? 4 : 3);
        int originalLimit = data.limit();

        // Rows are stored bottom-up. Row i of the source goes to output row y + i counted from the
        // top, and rows past the bottom of the output are dropped.
        for (int i=0; i<height && y + i < out.height; i++) {
            int targetOffset = (x + (out.height - y - i - 1) * out.width) * bytesPerPixel;
            int sourceOffset = (height - i - 1) * width * bytesPerPixel;
            // Rows are clipped on the right at the output width. A negative x or y is not handled.
            int length = Math.min(width, out.width-x) * bytesPerPixel;

            // The limit and position select one source row, so put() copies exactly that row.
            data.limit(sourceOffset + length);
            data.position(sourceOffset);
            out.data.position(targetOffset);
            out.data.put(data);
        }

        // Both buffers are rewound afterwards, and data gets its original limit back.
        out.data.rewind();
        data.limit(originalLimit);
        data.rewind();
    }

    /**
     * Pobiera szerokośc obrazu.
     * @return szerokość obrazu
     */
    public int getWidth() {
        return width;
    }

    /**
     * Tlumaczy pojęcie obrazu na String.
     * @return  tekst obrazu
     */
    public String toString() {
        return "Image[" + width + "x" + height + " hasAlpha=" + (hasAlpha ? "true" : "false") + " length=" + data.capacity() + "]";
    }

    public boolean hasAlpha() {
        return hasAlpha;
    }
}
