/*
 * A TriggerProxy subtype that adds nothing, built from the same game context and properties.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class TriggerWin extends TriggerProxy
{
	public TriggerWin(GameContext gameContext, HashMap<String, PropertyValue> properties)
	{
		super(gameContext, properties);
	}
}
