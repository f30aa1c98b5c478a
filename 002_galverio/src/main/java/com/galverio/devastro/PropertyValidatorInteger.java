/*
 * Accepts a string exactly when Integer.parseInt parses it in base 10.
 */
package com.galverio.devastro;

/**
 * Validator which accepts integer values
 */
public class PropertyValidatorInteger implements PropertyValidator {
	public static PropertyValidatorInteger instance = new PropertyValidatorInteger();
	@Override
	public boolean isValid(String value) {
		try {
			// Values beyond the int range, such as 2147483648, fail and give false.
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
