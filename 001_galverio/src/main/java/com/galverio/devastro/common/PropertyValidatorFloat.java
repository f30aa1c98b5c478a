/*
 * Validates a property string by trying to parse it as a float, through one shared instance.
 */
package com.galverio.devastro.common;

public class PropertyValidatorFloat implements PropertyValidator
{
	/**
	 * Shared stateless instance; accepts what Float.parseFloat reads.
	 */
	public static PropertyValidatorFloat instance = new PropertyValidatorFloat();
	
	public boolean isValid(String value)
	{
		try
		{
			// Float.parseFloat also takes surrounding spaces, "NaN", "1e3" and "2f", and throws
			// NullPointerException on null, so null gives false.
			Float.parseFloat(value);
			return true;
		}
		catch (NumberFormatException | NullPointerException e)
		{
			return false;
		}
	}
}
