/*
 * Turns SoundScape pattern text into a list of instruction objects. It scans the text with one
 * alternation regex and maps whichever command alternative matched to its instruction class. Text
 * between matches that fits no command is skipped by find(), so the result keeps the commands in
 * source order and ignores everything else.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoundScapeParser {
	
	/**
	 * Capturing groups are numbered by opening parenthesis: play uses 2-4, loop 6-8, stop 10-11,
	 * delay 13-14, stopall 16, goto 18-19, keepalive 21 and wait 23-24. The group checks in parse
	 * depend on these numbers, so adding or reordering groups means renumbering there too.
	 */
	private static String commandExpression = "((play) ([\\w\\.\\-\\_]*) ([0-9\\.]*))" +
			"|((loop) ([\\w\\.\\-\\_]*) ([0-9\\.]*))" +
			"|((stop) ([0-9]*))" +
			"|((delay) ([0-9\\.\\-]*))" +
			"|((stopall))" +
			"|((goto ([0-9]*)))" +
			"|((keepalive))" +
			"|((wait) ([0-9]*))";
	private static Pattern commandPattern;

	static {
		commandPattern = Pattern.compile(commandExpression);

	}
	
	/**
	 * Parses a SoundScape pattern into a list of instructions.
	 * 
	 * @param input the pattern text
	 * @return the parsed instructions, or null if input is null
	 */
	public static ArrayList<SoundScapeInstruction> parse( final String input ) {
		
		if( input == null ) {
			return null;
		}
		
		ArrayList<SoundScapeInstruction> result = new ArrayList<SoundScapeInstruction>();
		
		Matcher matcher = commandPattern.matcher( input );
		// Example: "play rain.ogg 1 wait 1 goto 0" yields Play(rain.ogg, 1), then Wait(1), then
		// GoTo(0).
		while( matcher.find() ) {
			if( matcher.group( 2 ) != null ) {
				String soundName = matcher.group( 3 );
				int channel = Integer.valueOf( matcher.group( 4 ) );			
				result.add( new SoundScapeInstructionPlay( soundName, channel ) );
			} else if( matcher.group( 6 ) != null ) {
				String soundName = matcher.group( 7 );				
				int channel = Integer.valueOf( matcher.group( 8 ) );
				result.add( new SoundScapeInstructionLoop( soundName, channel ) );
			} else if( matcher.group( 10 ) != null ) {
				int channel = Integer.valueOf( matcher.group( 11 ) );				
				result.add( new SoundScapeInstructionStop( channel ) );
			} else if( matcher.group( 13 ) != null ) {
				float delay = Float.valueOf( matcher.group( 14 ) );				
				result.add( new SoundScapeInstructionDelay( delay ) );
			} else if( matcher.group( 16 ) != null ) {
				result.add( new SoundScapeInstructionStopAll() );
			} else if( matcher.group( 18 ) != null ) {
				// Group 18 spans the whole goto text and group 19 holds only its digits.
				int instruction = Integer.valueOf( matcher.group( 19 ) );			
				result.add( new SoundScapeInstructionGoTo( instruction ) );
			} else if( matcher.group( 21 ) != null ) {				
				result.add( new SoundScapeInstructionKeepAlive() );
			} else if( matcher.group( 23 ) != null ) {
				int channel = Integer.valueOf( matcher.group( 24 ) );			
				result.add( new SoundScapeInstructionWait( channel ) );
			}
		}
		
		return result;
	}

}
