package com.galverio.devastro;

public class RecruitNameGenerator {
	private static int MAX_NAME_LENGTH = 15;
	private static NameGenerator nameGenerator = null;

	public static String generateName() {

		// The generator is created lazily on first use and then reused.
		if (nameGenerator == null) {
			nameGenerator = new NameGenerator("names.txt", "recruit_name");
		}
		/**
		 * Generate random names until the one with the length up to the MAX_NAME_LENGTH is produced
		 */
		String s;
		// Loops until a name of at most 15 characters appears, so it would never end if the source
		// cannot produce one.
		do {
			s = nameGenerator.generateName();
		} while (s.length() > MAX_NAME_LENGTH);
		return s;
	}
}
