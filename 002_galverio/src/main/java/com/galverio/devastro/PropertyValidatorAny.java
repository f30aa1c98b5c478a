/*
 * Validator that accepts every value, null included, shared through one static instance.
 */
package com.galverio.devastro;

/**
 * Validator which accepts any value
 */
public class PropertyValidatorAny implements PropertyValidator {
	public static PropertyValidatorAny instance = new PropertyValidatorAny();
	@Override
	public boolean isValid(String value) {
		return true;
	}

}
