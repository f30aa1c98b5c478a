/*
 * Maps a PropertyValidatorType to a validator: shared instances for ANY, FLOAT and INTEGER, and a
 * new link validator on each call for the two link kinds.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

public class PropertyValidators
{
	public static PropertyValidator create(LinkCheck linkCheck, PropertyValidatorType propertyValidatorType)
	{
		// A missing type accepts everything.
		if (propertyValidatorType == null)
		{
			return PropertyValidatorAny.instance;			
		}
		
		switch(propertyValidatorType)
		{
		case ANY:
			return PropertyValidatorAny.instance;
		case FLOAT:
			return PropertyValidatorFloat.instance;
		case INTEGER:
			return PropertyValidatorInteger.instance;
		case LINK:
			return new PropertyValidatorLink(linkCheck, true);
		case LINK_NOT_NULL:
			return new PropertyValidatorLink(linkCheck, false);
		// Reached only by a constant not handled above, and the caller then gets null.
		default:
			Log.debug("Unknown PropertyValidatorType " + propertyValidatorType);
			return null;
		}		
	}
}
