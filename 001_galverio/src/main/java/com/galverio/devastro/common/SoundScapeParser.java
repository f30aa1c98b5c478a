/*
 * Turns soundscape script text into a list of instruction objects, one for each recognised
 * command, in the order they appear. A single regex with one alternative per command is applied
 * repeatedly, and the capture group that matched tells which command was found. Any text that
 * matches no command is skipped.
 */
package com.galverio.devastro.common;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoundScapeParser {
	/**
	 * Group numbers are: play 2/3/4, loop 6/7/8, stop 10/11, delay 13/14, stopall 16, goto 18/19,
	 * keepalive 21, wait 23/24. "stop " needs a trailing space, which lets "stopall" fall through
	 * to its own alternative.
	 */
	private static String commandExpression = "((play) " + "([\\w\\.\\-\\_]*) " + "([0-9\\.]*))"
		+ "|((loop) " + "([\\w\\.\\-\\_]*) " + "([0-9\\.]*))"
		+ "|((stop) " + "([0-9]*))"
		+ "|((delay) " + "([0-9\\.\\-]*))"
		+ "|((stopall))"
		+ "|((goto ([0-9]*)))"
		+ "|((keepalive))"
		+ "|((wait) ([0-9]*))";
	
	private static Pattern commandPattern = Pattern.compile(commandExpression);
	
	/**
	 * Returns null for null input and an empty list for text with no commands. For example, "play
	 * rain.wav 1 delay 2.5 goto 0" gives Play(rain.wav,1), Delay(2.5) and GoTo(0).
	 */
	static public ArrayList<SoundScapeInstruction> parse(String pattern) {
		if(pattern == null) {
			return null;
		}
		
		ArrayList<SoundScapeInstruction> result = new ArrayList<SoundScapeInstruction>(); 
		Matcher matcher = commandPattern.matcher(pattern);
        // find resumes after the previous match, so commands may be separated by any text, such as
        // newlines or semicolons.
        while (matcher.find()) {
        	if(matcher.group(2) != null) {
        		String soundName = matcher.group(3);
        		int channel = Integer.valueOf(matcher.group(4));
        		result.add(new SoundScapeInstructionPlay(soundName, channel));
        	}
        	else if(matcher.group(6) != null) {
        		String soundName = matcher.group(7);
        		int channel = Integer.valueOf(matcher.group(8));
        		result.add(new SoundScapeInstructionLoop(soundName, channel));
        	}
        	else if(matcher.group(10) != null) {
        		int channel = Integer.valueOf(matcher.group(11));
        		result.add(new SoundScapeInstructionStop(channel));
        	}
        	else if(matcher.group(13) != null) {
        		float delay = Float.valueOf(matcher.group(14));
        		result.add(new SoundScapeInstructionDelay(delay));
        	}
        	else if(matcher.group(16) != null) {
        		result.add(new SoundScapeInstructionStopAll());
        	}
        	else if(matcher.group(18) != null) {
        		int instruction = Integer.valueOf(matcher.group(19));
        		result.add(new SoundScapeInstructionGoTo(instruction));
        	}        	
        	else if(matcher.group(21) != null) {
        		result.add(new SoundScapeInstructionKeepAlive());
        	}
        	else if(matcher.group(23) != null) {
        		int channel = Integer.valueOf(matcher.group(24));
        		result.add(new SoundScapeInstructionWait(channel));
        	}
        }
		
		return result;
	}
}
