/*
 * Answers whether a link target id refers to a part of the current editor level. Until
 * setEditorLevel is given a level, every id is reported as invalid.
 */
package com.galverio.devastro;

public class EditorLinkCheck implements LinkCheck {

    private EditorLevel editorLevel;

    public EditorLinkCheck() {
    }

    public void setEditorLevel(EditorLevel editorLevel) {
        this.editorLevel = editorLevel;
    }

    public boolean isValidLinkId(int linkId) {
        if (this.editorLevel != null) {
            // An id is valid only while a part with that id is in the level; removed parts stop
            // counting once removeMarkedParts has run.
            return editorLevel.containsPart(linkId);
        }
        return false;
    }
}
