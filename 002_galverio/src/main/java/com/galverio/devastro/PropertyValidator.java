/*
 * Contract for checking whether a property's text value is acceptable.
 */
package com.galverio.devastro;

public interface PropertyValidator {
	public boolean isValid(String value);
}
