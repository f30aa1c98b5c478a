/*
 * Validates a property string by trying to parse it as a decimal int, through one shared instance.
 */
package com.galverio.devastro.common;

public class PropertyValidatorInteger implements PropertyValidator
{
	/**
	 * Shared stateless instance; accepts what Integer.parseInt reads.
	 */
	public static PropertyValidatorInteger instance = new PropertyValidatorInteger();
	
	public boolean isValid(String value)
	{
		try
		{
			// Integer.parseInt throws NumberFormatException for null, for surrounding spaces and
			// for values outside the int range such as "2147483648", so each of these gives false.
			Integer.parseInt(value);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
}
