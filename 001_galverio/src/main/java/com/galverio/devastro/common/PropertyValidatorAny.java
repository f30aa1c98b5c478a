/*
 * Validator that accepts every string, null included, through one shared instance.
 */
package com.galverio.devastro.common;

public class PropertyValidatorAny implements PropertyValidator
{
	public static PropertyValidatorAny instance = new PropertyValidatorAny();
	
	public boolean isValid(String value)
	{
		return true;
	}
}
