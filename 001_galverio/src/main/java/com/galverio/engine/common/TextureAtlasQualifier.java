package com.galverio.engine.common;

/**
 * The value returned is used as the sort key for atlas placement order.
 */
public interface TextureAtlasQualifier {

    /**
     * Return a value representing a particular attribute of a texture atlas allocation
     *
     * @param image Image to qualify
     * @return Image qualification
     */
    int qualify(Image image);

}
