package com.galverio.devastro.common;

import com.galverio.engine.common.XmlWriteable;

/**
 * Single outcome of cutscene.
 */
public abstract class CutsceneItem implements XmlWriteable
{

    /** Timestamp of start of that cutscene item execution. */
    public float timestamp;


    /**
     * Returns duration of cutscene item execution.
     */
    public abstract float getDuration();
}
