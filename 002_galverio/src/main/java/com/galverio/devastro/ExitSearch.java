/*
 * Finds the first free position at the given distance from source. It tries each Direction except
 * NONE in declaration order and asks the teleportable's blocking check whether its body fits
 * there.
 */
package com.galverio.devastro;

import org.apache.log4j.Logger;

public class ExitSearch {

	public static ExitSearchResult findExitPosition(Point source, float distance, Teleportable teleportable) {
		ExitSearchResult result = new ExitSearchResult();
		
		Direction[] directions = Direction.values();
		for(Direction direction : directions) {
			if(!direction.equals(Direction.NONE)) {
				result.direction = direction.toVector();

				result.direction.normalize();
				result.direction.multiply(distance);

				result.position = new Point(source.x + result.direction.x, source.y + result.direction.y);
				if (!teleportable.getMapBlockingCheck().isBodyBlocked(result.position, teleportable.getBody())) {
					result.found = true;
					Logger.getRootLogger().debug("Exit direction: " + direction);
					return result;
				}
			}
		}
		// If nothing is free, found stays false and the other fields hold the last try.
		return result;
	}
}
