/*
 * Parses a one-element level, gathers the element's properties into a map and creates the
 * TriggerMoney actor from it. The trigger must be false until the shared inventory holds the
 * amount of 30.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TriggerMoneyTest {
	@Test
	void levelElementCreatesMoneyObjective(@TempDir File dir) throws Exception {
		File file = new File(dir, "money.xml");
		Files.writeString(file.toPath(), "<level width=\"100\" height=\"100\"><element id=\"1\" class=\"TriggerMoney\">"
				+ "<property name=\"isObjective\" value=\"1\" /><property name=\"objectiveText\" value=\"Collect\" />"
				+ "<property name=\"amount\" value=\"30\" /></element></level>");
		LevelParserElement element = LevelParser.parse(file.getPath()).elements.get(0);
		HashMap<String, PropertyValue> properties = new HashMap<String, PropertyValue>();
		for (LevelParserElementProperty property : element.properties) {
			// Each raw string is wrapped as a PropertyValue, the map form that
			// ActorClass.createActor takes.
			properties.put(property.propertyName, new PropertyValue(property.propertyValue, false));
		}
		GameContext gameContext = new GameContext();
		gameContext.game = new Game();
		gameContext.sharedInventory = new SharedInventory();

		Trigger trigger = (Trigger) ActorClass.createActor(element.className, gameContext, properties);
		// A new inventory holds less than 30, so the trigger is expected to be false.
		assertFalse(trigger.eval());
		gameContext.sharedInventory.money += 30;
		// After adding 30, the money reaches the amount.
		assertTrue(trigger.eval());
	}
}
