/*
 * Base for timed dialog steps; DialogDirector stays on an item for its duration before advancing.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.XmlWriteable;

public abstract class DialogItem implements XmlWriteable {
    public float duration;

    public DialogItem(float duration) {
        this.duration = duration;
    }
}
