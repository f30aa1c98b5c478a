/*
 * Validates link property values. The text must parse as an int; 0 means a null link and is
 * accepted only when allowNull is set; any other id is checked by linkCheck.
 */
package com.galverio.devastro;

/**
 * Property Link validator
 */
public class PropertyValidatorLink implements PropertyValidator {
	protected LinkCheck linkCheck;
	protected boolean allowNull;

	public PropertyValidatorLink(LinkCheck linkCheck, boolean allowNull) {
		this.linkCheck = linkCheck;
		this.allowNull = allowNull;
	}
	
	@Override
	public boolean isValid(String value) {
		int linkId;
		try {
			// Null or non-numeric text throws NumberFormatException and is rejected.
			linkId = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return false;
		}
		if (linkId == 0) return allowNull;
		return linkCheck.isValidLinkId(linkId);
	}
}
