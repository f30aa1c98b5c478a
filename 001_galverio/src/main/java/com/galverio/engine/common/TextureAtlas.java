/*
 * Packs many images into a few shared square textures and looks up the placed images by name. Each
 * add only queues an image. Then commit sorts the queue, puts each image into the first texture
 * whose area has room or into a new one, uploads the pixels, and stores a Slice under the image's
 * name. Because of this, getSlice finds a name only after a commit has placed it. The side length
 * of every texture is fixed in the constructor as the smaller of the uploader's maximum and the
 * requested maximum.
 */
package com.galverio.engine.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class TextureAtlas {


    public TextureAtlas(TextureUploader uploader, TextureAtlasSort sort, int minimumTextureDimensions, int maximumTextureDimensions, boolean repeat, int padding) {

        this.uploader = uploader;
        this.sort = sort;
        this.repeat = repeat;
        this.padding = padding;

        textures = new ArrayList<Texture>();
        slices = new HashMap<String, Slice>();
        pending = new ArrayList<TextureAtlasAllocation>();

        // When the hardware maximum is below the required minimum, only an error is logged and no
        // texture size is set here.
        if (uploader.getMaxTextureSize() < minimumTextureDimensions) {

            Log.error("Minimum texture dimensions not available");

        } else {

            textureSize = Math.min(uploader.getMaxTextureSize(), maximumTextureDimensions);
            Log.debug("TextureAtlas texture dimensions: " + textureSize + "x" + textureSize);
        }

    }


    public void add(String name, Image image) {
        pending.add(new TextureAtlasAllocation(image, name));
    }


    /**
     * Loads res/slices/<name>.png and queues it. It returns true at once when a committed slice
     * already has that name, and false when loading throws an IOException.
     */
    public boolean add(String sliceName) {

        if (slices.containsKey(sliceName)) {
            return true;
        }

        Image image;
        String filename = "res/slices/" + sliceName + ".png";
        try {
            image = ImageIo.instance.load(filename, false);

        } catch (IOException e) {
            Log.debug("Failed to load slice - ", e);
            return false;
        }

        add(sliceName, image);

        return true;
    }


    public void commit() {

        if (pending.isEmpty()) {
            return;
        }

        Log.debug("TextureAtlas commit...");

        int countAdded = 0;
        int countFailed = 0;

        // The comparator's order is the order in which images claim space, so it decides how
        // tightly they pack.
        Collections.sort(pending, sort);

        for (TextureAtlasAllocation allocation : pending) {

            int areaWidth = allocation.image.width;
            int areaHeight = allocation.image.height;

            // With repeat, the area gets one extra pixel on each side: a 30x20 image reserves
            // 32x22 before padding.
            if (repeat) {
                areaWidth += 2;
                areaHeight += 2;
            }

            Quad area = null;
            Texture texture = null;

            int paddingHorizontal = 0, paddingVertical = 0;

            for (int i = 0; i < textures.size(); i++) {

                texture = textures.get(i);
                // Padding is added only on an axis where the area is smaller than the texture's
                // area, so an image exactly as wide as the texture gets no horizontal gap.
                paddingHorizontal = areaWidth < texture.area.width ? padding : 0;
                paddingVertical = areaHeight < texture.area.height ? padding : 0;
                area = texture.area.allocate(areaWidth + paddingHorizontal, areaHeight + paddingVertical);
                if (area != null) {
                    break;
                }
            }

            // When no existing texture has room, a fresh texture of textureSize is created. If the
            // uploader returns null, the image is skipped and counted as neither added nor failed.
            if (area == null) {

                texture = uploader.createTexture(textureSize);
                if (texture == null) {
                    Log.debug("Could not allocate new texture for " + allocation.name);
                    continue;
                }
                textures.add(texture);

                paddingHorizontal = areaWidth < textureSize ? padding : 0;
                paddingVertical = areaHeight < textureSize ? padding : 0;

                area = texture.area.allocate(areaWidth + paddingHorizontal, areaHeight + paddingVertical);
            }

            if (area != null) {

                Slice slice = new Slice(texture, area, paddingHorizontal, paddingVertical);

                uploader.upload(texture, allocation.image, area.x, area.y);

                // The number of samples grows with the area and never drops below 2. For example,
                // a 40x30 area gives 1200 / 20 = 60 samples.
                int numSamples = Math.max(2, (area.width * area.height) / 20);
                slice.average = allocation.image.average(numSamples);

                slices.put(allocation.name, slice);

                countAdded++;
                continue;
            }

            countFailed++;
            Log.debug("Could not allocate texture space for " + allocation.name);
        }

        // The queue is emptied even when some images failed, so a failed image must be added again
        // to retry.
        pending.clear();

        Log.debug(String.format("TextureAtlas commit finished. %d added, %d failed.", countAdded, countFailed));
    }


    public Slice getSlice(String sliceName) {
        // Returns null for a name that no commit has placed.
        return slices.get(sliceName);
    }


    /**
     * Returns the map's live key view, not a copy.
     */
    public Collection<String> getSliceNames() {
        return slices.keySet();
    }


    private int textureSize;
    private int padding;
    private ArrayList<TextureAtlasAllocation> pending;

    public TextureUploader uploader;
    private HashMap<String, Slice> slices;
    private ArrayList<Texture> textures;
    private boolean repeat;
    private TextureAtlasSort sort;

}
