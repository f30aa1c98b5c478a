/*
 * Collects the cutscene elements nested in a wrapper tag, in document order, and rejects any other
 * child.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class CutsceneLoaderElementCutscenes extends ElementAdapter
{

    public CutsceneLoaderElementCutscenes(String elementName)
    {
        super(elementName);
        cutsceneElements = new ArrayList<CutsceneLoaderElementCutscene>();
    }

    public void addChild(Element elem)
        throws IllegalChild
    {
        // A non-cutscene child throws IllegalChild rather than being skipped.
        if(elem instanceof CutsceneLoaderElementCutscene)
            cutsceneElements.add((CutsceneLoaderElementCutscene)elem);
        else
            throw new IllegalChild(elem);
    }

    /**
     * Created in the constructor, so it is never null and starts empty.
     */
    public ArrayList<CutsceneLoaderElementCutscene> cutsceneElements;
}
