/*
 * Validator kinds that PropertyValidators.create turns into validator objects.
 */
package com.galverio.devastro.common;

public enum PropertyValidatorType
{
	ANY,
	INTEGER,
	FLOAT,
	LINK,
	LINK_NOT_NULL
}
