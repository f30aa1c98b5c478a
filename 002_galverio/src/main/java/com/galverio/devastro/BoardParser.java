package com.galverio.devastro;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BoardParser {

	/**
	 * Accepts "pic N", "delay F" and "restart". Text that does not match is skipped.
	 */
	private static String commandExpression = "((pic) ([0-9]*))|((delay) ([0-9\\.\\-]*))|((restart))";
	private static Pattern commandPattern = Pattern.compile(commandExpression);

	public static ArrayList<BoardInstruction> parse(String pattern) {
		if (pattern == null) {
			return null;
		}
		ArrayList<BoardInstruction> instructions = new ArrayList<BoardInstruction>();
		Matcher matcher = commandPattern.matcher(pattern);
		// Groups 2, 5 and 8 are the command keywords; groups 3 and 6 are their arguments.
		try {
			while (matcher.find()) {
				if (matcher.group(2) != null) {
					// "pic" with no digits gives an empty group, and Integer.valueOf throws on it;
					// so does a malformed delay. Either makes the whole pattern invalid (null).
					int pictureIndex = Integer.valueOf(matcher.group(3));
					instructions.add(new BoardInstructionPic(pictureIndex));
				} else if (matcher.group(5) != null) {
					float delay = Float.valueOf(matcher.group(6));
					instructions.add(new BoardInstructionDelay(delay));
				} else if (matcher.group(8) != null) {
					instructions.add(new BoardInstructionRestart());
				}
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return instructions;
	}

}
