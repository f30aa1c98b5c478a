/*
 * Root element of the dialog file: it collects every dialog child in document order for
 * DialogLoader to walk, and rejects any other child type with IllegalChild.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class DialogLoaderElementDialogs extends ElementAdapter {

    public ArrayList<DialogLoaderElementDialog> dialogs;

    public DialogLoaderElementDialogs(String elemName) {
        super(elemName);
        this.dialogs = new ArrayList<DialogLoaderElementDialog>();
    }

    public void addChild(Element dialog) throws IllegalChild {
        if (dialog instanceof DialogLoaderElementDialog) {
            this.dialogs.add((DialogLoaderElementDialog)dialog);
        } else {
            throw new IllegalChild(dialog);
        }
    }

}
