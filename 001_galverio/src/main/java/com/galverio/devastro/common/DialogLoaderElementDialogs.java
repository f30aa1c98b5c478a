/*
 * Root element of the dialog file. It accepts only dialog children, keeps them in document order
 * for DialogLoader to convert, and throws IllegalChild for anything else.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class DialogLoaderElementDialogs extends ElementAdapter {

    public ArrayList<DialogLoaderElementDialog> dialogs = new ArrayList<>();

    public DialogLoaderElementDialogs(String elemName) {
        super(elemName);
    }

    public void addChild(Element child) throws IllegalChild {
        if (child instanceof DialogLoaderElementDialog) {
            dialogs.add((DialogLoaderElementDialog) child);
        } else {
            throw new IllegalChild(child);
        }
    }
}
