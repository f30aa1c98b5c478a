package com.galverio.devastro;

/**
 * This class is used to hold state for list widget. 
 */
public class ListPosition {
    /**
     * Vertical scroll offset - number of elements hidden at the top.
     */
    public int offset = 0;

    /**
     * Index into array of strings - item selected by user.
     * -1 is special to indicate no selection.
     */
    public int selected = -1;
};
