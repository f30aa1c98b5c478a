/*
 * Fills a replay cutscene item: source is kept as given in replayName, showMouseIcon goes through
 * BooleanParser and actorId is parsed as an int; the base class takes the timestamp.
 */
package com.galverio.devastro.common;

/**
 * Parser element for <replay timestamp source showMouseIcon actorId>.
 */
public class CutsceneLoaderElementReplay extends CutsceneLoaderElementItem {
    /**
     * Works because the super constructor has stored item before this field initializer runs.
     */
    private CutsceneItemReplay replay = (CutsceneItemReplay) item;

    public CutsceneLoaderElementReplay(String elemName) {
        super(elemName, new CutsceneItemReplay());
    }

    protected boolean addItemAttrib(String attrib, String value) {
        if (attrib.equals("source")) {
            replay.replayName = value;
        } else if (attrib.equals("showMouseIcon")) {
            replay.showMouseIcon = BooleanParser.valueOf(value);
        } else if (attrib.equals("actorId")) {
            replay.actorId = Integer.valueOf(value);
        } else {
            return false;
        }
        return true;
    }
}
