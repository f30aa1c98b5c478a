/*
 * Common base type that lets a dialog's item list hold both line and pause elements.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;

public class DialogLoaderElementItem extends ElementAdapter {

    public DialogLoaderElementItem(String elemName) {
        super(elemName);
    }

}
