package com.galverio.devastro;

import org.apache.log4j.Logger;

/**
 * This class encapsulates the value of the property used to define the state of the game object.
 */
public class PropertyValue {
	/**
	 * textual whole value representation
	 */
	private String value;
	/**
	 * Flag showing whether the value can be edited
	 */
	private boolean editable;
	/**
	 * The info about what values are acceptable. All are acceptable by default.
	 */
	private PropertyValidator validator = PropertyValidatorAny.instance;

	/**
	 * Creates an instance
	 * @param value
	 */
	public PropertyValue(String value, boolean editable) {
		// The validator stays PropertyValidatorAny until setValidator is called.
		this.value = value;
		this.editable = editable;
	}

	/**
	 * Copies share the same validator object.
	 */
	public PropertyValue(PropertyValue propertyValue) {
		this.value = propertyValue.value;
		this.editable = propertyValue.editable;
		this.validator = propertyValue.validator;
	}

	/**
	 * Sets the validator.
	 * @param validator
	 */
	public void setValidator(PropertyValidator validator) {
		this.validator = validator;
	}

	public PropertyValidator getValidator() {
		return validator;
	}

	/**
	 * Assigns the value to the property object if editable() is <code>true</code>.
	 * If <code>editable</code> is false, nothing is done.
	 * @param value
	 * @return <code>true</code> if value has been successfully assigned, the
	 *         <code>editable</code> is <code>true</code> and value is valid for this property.
	 */
	public boolean set(String value) {
		// Returns false without changing the stored value when the property is not editable or the
		// value fails validation.
		if (editable) {
			if (validator.isValid(value)) {
				this.value = new String(value);
			} else {
				Logger.getRootLogger().debug("Invalid Property value - " + value);
				return false;
			}
		} else {
			Logger.getRootLogger().debug("Property is not editable.");
			return false;
		}
		return true;
	}

	/**
	 * Gets the property 'editable' state
	 * @return <code>true</code> if the property is editable
	 */
	public boolean editable() {
		return editable;
	}

	/**
	 * Sets the property value to be editable.
	 * @param editable
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public float toFloat() {
		// Throws NumberFormatException if the stored text is not a number, since set() checks only
		// the validator.
		return Float.valueOf(value);
	}

	/**
	 * Boolean values are stored in property values as int
	 * 0 means false, and anything else means true.
	 * @return
	 */
	public boolean toBoolean() {
		// For example "0" gives false and "2" or "-1" give true; non-integer text throws
		// NumberFormatException.
		return !Integer.valueOf(value).equals(Integer.valueOf(0));
	}

	/**
	 * Integer values are stored in property values as int's.
	 * @return value in int format
	 */
	public int toInt() {
		return Integer.valueOf(value);
	}

	@Override
	public String toString() {
		return value;
	}
}
