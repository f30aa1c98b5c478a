/*
 * Turns pattern text into an instruction list by scanning it for five command forms with one
 * regular expression. Text between matches is ignored. Commands are appended in the order they
 * appear, which becomes program order for the interpreter.
 */
package com.galverio.devastro.common;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnemyGeneratorPatternParser {

    /**
     * Each alternative is wrapped in its own outer group, so the keyword groups are 2, 7, 10, 13
     * and 17 with arguments following, e.g. "spawn Drone 3 0.5" yields group 2 "spawn", 3 "Drone",
     * 4 "3", 5 "0.5".
     */
    private static String commandExpression = "((spawn) (\\w*) ([0-9\\.]*) ([0-9\\.]*))|((run) ([0-9]*))|((delay) ([0-9]*))|((limit) (\\w*) ([0-9]*))|((trigger) ([0-9]*))";
    private static Pattern commandPattern = Pattern.compile(EnemyGeneratorPatternParser.commandExpression);

    /**
     * Null text returns null, which leaves the slot empty in the interpreter; text with no
     * commands gives an empty list.
     */
    public static ArrayList<EnemyGeneratorInstruction> parse(String patternString) {
        if (patternString == null)
            return null;

        ArrayList<EnemyGeneratorInstruction> instructions = new ArrayList<EnemyGeneratorInstruction>();
        Matcher matcher = EnemyGeneratorPatternParser.commandPattern.matcher(patternString);

        // find moves left to right over non-overlapping matches, so the instruction order follows
        // the text.
        while (matcher.find()) {
            if (matcher.group(2) != null) {
                EnemyGeneratorInstructionSpawn instruction = new EnemyGeneratorInstructionSpawn();
                instruction.className = matcher.group(3);
                // The count field accepts dots, but Integer.valueOf needs a whole number; "3.0" or
                // an empty field throws NumberFormatException.
                instruction.count = Integer.valueOf(matcher.group(4));
                instruction.interval = Float.valueOf(matcher.group(5));
                instructions.add(instruction);
            } else if (matcher.group(7) != null) {
                EnemyGeneratorInstructionRun instruction = new EnemyGeneratorInstructionRun();
                instruction.patternIndex = Integer.valueOf(matcher.group(8));
                instructions.add(instruction);
            } else if (matcher.group(10) != null) {
                EnemyGeneratorInstructionDelay instruction = new EnemyGeneratorInstructionDelay();
                // The delay group matches only digits, so delays are whole numbers; an empty field
                // throws NumberFormatException.
                instruction.delay = Float.valueOf(matcher.group(11));
                instructions.add(instruction);
            } else if (matcher.group(13) != null) {
                EnemyGeneratorInstructionLimit instruction = new EnemyGeneratorInstructionLimit();
                instruction.className = matcher.group(14);
                instruction.maxCount = Integer.valueOf(matcher.group(15));
                instructions.add(instruction);
            } else if (matcher.group(17) != null) {
                EnemyGeneratorInstructionTrigger instruction = new EnemyGeneratorInstructionTrigger();
                instruction.linkTriggerId = Integer.valueOf(matcher.group(18));
                instructions.add(instruction);
            }
        }

        return instructions;
    }
}
