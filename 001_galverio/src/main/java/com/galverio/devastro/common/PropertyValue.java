/*
 * A string property value with an editable flag and a validator that guards changes. It starts
 * with the accept-all validator and offers number and boolean readings of the stored text.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

public class PropertyValue
{
	private String value;
	private boolean editable;
	private PropertyValidator validator = PropertyValidatorAny.instance;

	public PropertyValue(String value, boolean editable)
	{
		this.value = value;
		this.editable = editable;
	}
	
	public PropertyValue(PropertyValue propertyValue)
	{
		value = propertyValue.value;
		editable = propertyValue.editable;
		// The copy shares the same validator object.
		validator = propertyValue.validator;
	}
	
	public void setValidator(PropertyValidator validator)
	{
		this.validator = validator;
	}
	
	public PropertyValidator getValidator()
	{
		return validator;
	}
	
	/**
	 * Returns false and keeps the old value when the property is not editable or the value is
	 * rejected, logging which case applied.
	 */
	public boolean set(String value)
	{
		if (editable)
		{
			if (validator.isValid(value))
			{
				this.value = new String(value);
				return true;
			}
			else
			{
				Log.debug("Invalid Property value - " + value);
			}
		}
		else
		{
			Log.debug("Property is not editable.");
		}
		
		return false;
	}
	
	public boolean editable()
	{
		return editable;
	}
	
	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}
	
	public float toFloat()
	{
		return Float.valueOf(value);
	}
	
	public int toInt()
	{
		return Integer.valueOf(value);
	}
	
	public boolean toBoolean()
	{
		// Any non-zero integer reads as true; text that is not an integer throws
		// NumberFormatException.
		return !Integer.valueOf(value).equals(0);
	}
	
	public String toString()
	{
		return value;
	}
}
