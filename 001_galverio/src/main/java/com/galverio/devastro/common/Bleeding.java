/*
 * Declares one method that returns a blood variant name as a string.
 */
package com.galverio.devastro.common;

public interface Bleeding
{
    public String getBloodVariantName();
}
