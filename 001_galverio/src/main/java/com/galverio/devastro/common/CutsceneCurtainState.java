/*
 * Target state of CutsceneCurtain: SHOW rolls it in, HIDE rolls it out.
 */
package com.galverio.devastro.common;

public enum CutsceneCurtainState
{
    SHOW,
    HIDE;
}
