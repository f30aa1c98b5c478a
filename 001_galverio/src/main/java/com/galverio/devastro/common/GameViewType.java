/*
 * Lists the two kinds of game view: normal and demo.
 */
package com.galverio.devastro.common;

public enum GameViewType {
    NORMAL,
    DEMO
}
