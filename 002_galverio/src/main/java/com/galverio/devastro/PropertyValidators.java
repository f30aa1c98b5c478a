package com.galverio.devastro;

import org.apache.log4j.Logger;

public class PropertyValidators {

	/**
	 * Creates the object implementing the PropertyValidator interface corresponding to parameter <code>type</code>.
	 * Created object can be used to validate the property value.
	 * @param type
	 * @return If <code>type</code> is <code>null</code>, <code>PropertyValidatorAny</code> instance is returned.
	 * If the type is unknown, <code>null</code> is returned.
	 */
	@SuppressWarnings("null")
	public static PropertyValidator create(LinkCheck linkCheck, PropertyValidatorType type) {
		PropertyValidator validator = null;
		// A null type accepts anything rather than failing.
		if (type == null) {
			return PropertyValidatorAny.instance;
		}
		switch (type) {
		case ANY:
			validator = PropertyValidatorAny.instance;
			break;
		case FLOAT:
			validator = PropertyValidatorFloat.instance;
			break;
		case INTEGER:
			validator = PropertyValidatorInteger.instance;
			break;
		case LINK:
			// LINK allows id 0; LINK_NOT_NULL rejects it.
			validator = new PropertyValidatorLink(linkCheck, true);
			break;
		case LINK_NOT_NULL:
			validator = new PropertyValidatorLink(linkCheck, false);
			break;
		default:
			break;
		}
		// Reached only if the enum gains a constant this switch does not handle; callers then get
		// null.
		if (validator == null) {
			Logger.getRootLogger().debug("Unknown PropertyValidatorType " + type);
		}
		return validator;
	}
}
