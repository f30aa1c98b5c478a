/*
 * Checks whether a string is an acceptable property value.
 */
package com.galverio.devastro.common;

public interface PropertyValidator
{
	public boolean isValid(String value);
}
