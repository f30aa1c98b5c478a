package com.galverio.devastro;

/**
 * Type of the property value validator
 */
public enum PropertyValidatorType {
	/**
	 * Value can be anything
	 */
	ANY,
	/**
	 * Value can only be int.
	 */
	INTEGER,

	/**
	 * Value can only be float.
	 */
	FLOAT,

	/**
	 * By default, LINKS can be 0 (null)
	 */
	LINK,
	
	/**
	 * For the link that does not allow null
	 */
	LINK_NOT_NULL
}
