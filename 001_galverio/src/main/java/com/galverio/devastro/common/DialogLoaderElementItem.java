/*
 * Common supertype that lets a dialog element hold line and pause children in one list.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;

public class DialogLoaderElementItem extends ElementAdapter {

    public DialogLoaderElementItem(String elemName) {
        super(elemName);
    }

}
