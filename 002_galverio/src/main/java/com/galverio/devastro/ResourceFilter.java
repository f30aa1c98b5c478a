/*
 * Predicate for Resources.dirList, which passes each candidate entry's full path.
 */
package com.galverio.devastro;

public interface ResourceFilter
{
    public boolean accept(String directory);
}
