/*
 * Accepts text that parses as an integer link id. Zero means no link and is valid only when
 * allowNull is set; any other id goes to LinkCheck.
 */
package com.galverio.devastro.common;

public class PropertyValidatorLink implements PropertyValidator
{
	protected boolean allowNull;
	protected LinkCheck linkCheck;
	
	public PropertyValidatorLink(LinkCheck linkCheck, boolean allowNull)
	{
		this.linkCheck = linkCheck;
		this.allowNull = allowNull;
	}

	public boolean isValid(String value)
	{
		int linkId;
		
		try
		{
			linkId = Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			return false;
		}		
		
		if (linkId == 0)
		{
			return allowNull;
		}
		else
		{
			return linkCheck.isValidLinkId(linkId);
		}
	}
}
