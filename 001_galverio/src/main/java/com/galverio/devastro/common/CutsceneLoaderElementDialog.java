/*
 * Fills a dialog item from its tag and collects nested actor tags into the item's dialog-to-actor
 * id map.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.IllegalChild;

/**
 * Parser element for <dialog timestamp source mapActors> with <actor dialogId actorId> children.
 */
public class CutsceneLoaderElementDialog extends CutsceneLoaderElementItem {
    /**
     * The cast succeeds because the super constructor has already stored the new dialog item.
     */
    private CutsceneItemDialog dialog = (CutsceneItemDialog) item;

    public CutsceneLoaderElementDialog(String elemName) {
        super(elemName, new CutsceneItemDialog());
    }

    protected boolean addItemAttrib(String attrib, String value) {
        if (attrib.equals("source")) {
            dialog.dialogName = value;
        } else if (attrib.equals("mapActors")) {
            dialog.mapActors = BooleanParser.valueOf(value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Only actor tags are valid children; any other child throws IllegalChild.
     */
    public void addChild(Element child) throws IllegalChild {
        if (child instanceof CutsceneLoaderElementActor) {
            CutsceneLoaderElementActor actor = (CutsceneLoaderElementActor) child;
            // Keyed by the dialog's own id and mapped to the cutscene actor id.
            dialog.actorIdMap.put(actor.dialogId, actor.actorId);
        } else {
            throw new IllegalChild(child);
        }
    }
}
