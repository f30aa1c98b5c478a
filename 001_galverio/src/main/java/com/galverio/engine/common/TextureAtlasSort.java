/*
 * A comparator that sets the order in which commit packs queued allocations.
 */
package com.galverio.engine.common;

import java.util.Comparator;

public interface TextureAtlasSort extends Comparator<TextureAtlasAllocation> {
}
