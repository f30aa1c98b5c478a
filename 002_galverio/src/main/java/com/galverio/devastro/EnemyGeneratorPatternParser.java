/*
 * Converts a text pattern into an ordered list of enemy-generator instructions by scanning it with
 * one regular expression that recognizes the spawn, run, delay, limit and trigger commands; text
 * between matches is skipped. A null pattern gives null rather than an empty list.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnemyGeneratorPatternParser {

	/**
	 * Each alternative's keyword group (2, 7, 10, 13, 17) shows which command matched, and its
	 * arguments are the groups that follow it.
	 */
	private static String commandExpression = "((spawn) (\\w*) ([0-9\\.]*) ([0-9\\.]*))|((run) ([0-9]*))|((delay) ([0-9]*))|((limit) (\\w*) ([0-9]*))|((trigger) ([0-9]*))"; 
	private static Pattern commandPattern = Pattern.compile(commandExpression);
	
    public static ArrayList<EnemyGeneratorInstruction> parse(String pattern) {
    	if(pattern == null) {
    		return null;
    	}
    	
    	ArrayList<EnemyGeneratorInstruction> instructions = new ArrayList<EnemyGeneratorInstruction>();
    	
    	Matcher matcher = commandPattern.matcher(pattern);
    	while (matcher.find()) {
    		if(matcher.group(2) != null) {
    			EnemyGeneratorInstructionSpawn spawn = new EnemyGeneratorInstructionSpawn();
    			spawn.className = matcher.group(3);
    			// E.g. spawn Robot 3 0.5 gives count 3 and interval 0.5; an empty or dotted count
    			// such as 1.5 makes Integer.valueOf throw NumberFormatException.
    			spawn.count = Integer.valueOf(matcher.group(4));
    			spawn.interval = Float.valueOf(matcher.group(5));
    			instructions.add(spawn);
    		} else if(matcher.group(7) != null) {
    			EnemyGeneratorInstructionRun run = new EnemyGeneratorInstructionRun();
    			run.patternIndex = Integer.valueOf(matcher.group(8));
    			instructions.add(run);
    		} else if(matcher.group(10) != null) {
    			EnemyGeneratorInstructionDelay delay = new EnemyGeneratorInstructionDelay();
    			delay.delay = Float.valueOf(matcher.group(11));
    			instructions.add(delay);
    		} else if(matcher.group(13) != null) {
    			EnemyGeneratorInstructionLimit limit = new EnemyGeneratorInstructionLimit();
    			limit.className = matcher.group(14);
    			limit.maxCount = Integer.valueOf(matcher.group(15));
    			instructions.add(limit);
    		} else if(matcher.group(17) != null) {
    			EnemyGeneratorInstructionTrigger trigger = new EnemyGeneratorInstructionTrigger();
    			trigger.linkTriggerId = Integer.valueOf(matcher.group(18));
    			instructions.add(trigger);
    		}
    	}
    	
		return instructions;
    }
}
