package com.galverio.devastro.common;

/**
 * Actor that can take part in cutscenes.
 */
public interface CutsceneActor extends Actor
{
    /**
     * Id that cutscene data such as dialog actor mappings refers to.
     */
    int getId();


    boolean isHidden();

}
