/*
 * Orders allocations by the integer score that a qualifier gives each image, either ascending or
 * descending.
 */
package com.galverio.engine.common;

public class TextureAtlasSortBasic implements TextureAtlasSort {

    public int compare(TextureAtlasAllocation a1, TextureAtlasAllocation a2) {

        // Descending swaps the operands. For scores 5 and 9 it returns 9 - 5 = 4, so the image
        // scored 9 sorts first.
        if (descending) {
            return qualifier.qualify(a2.image) - qualifier.qualify(a1.image);

        } else {
            return qualifier.qualify(a1.image) - qualifier.qualify(a2.image);
        }
    }

    public TextureAtlasSortBasic(TextureAtlasQualifier qualifier, boolean descending) {

        this.qualifier = qualifier;
        this.descending = descending;
    }

    private TextureAtlasQualifier qualifier;
    private boolean descending;

}
