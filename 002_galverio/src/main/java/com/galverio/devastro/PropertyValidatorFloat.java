/*
 * Accepts a string exactly when Float.parseFloat parses it.
 */
package com.galverio.devastro;

/**
 * Validator which accepts floating point values
 */
public class PropertyValidatorFloat implements PropertyValidator {
	public static PropertyValidatorFloat instance = new PropertyValidatorFloat();
	@Override
	public boolean isValid(String value) {
		try {
			// Also accepts forms such as "1e3", "NaN" and "Infinity".
			Float.parseFloat(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
