package com.galverio.devastro.common;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The board parser takes a string representation of a cutscene and turns it in
 * the sequence of commands performed with a Board instance.
 */
public class BoardParser
{
    /**
     * Each alternative has its own groups: pic uses 2-3, delay 5-6, restart 8; parse tests those
     * indices.
     */
    private static String commandExpression =
        "((pic) ([0-9]*))" +
        "|((delay) ([0-9\\.\\-]*))" + 
        "|((restart))";
    
    private static Pattern commandPattern = Pattern.compile(commandExpression);
    
    public static ArrayList<BoardInstruction> parse(String boardPattern)
    {
        // Null input gives null, not an empty list; callers treat null as an invalid pattern.
        if (boardPattern == null)
        {
            return null;
        }
        
        ArrayList<BoardInstruction> instructions = new ArrayList<BoardInstruction>();
        Matcher m = commandPattern.matcher(boardPattern);
        
        // Unknown text between commands is skipped, e.g. "pic 2, delay 1.5, restart" gives three
        // instructions.
        try
        {
            while (m.find())
            {
                if (m.group(2) != null)
                {
                    // A bare "pic" matches with an empty number and throws NumberFormatException; so
                    // does a malformed delay. Either makes the whole pattern invalid (null).
                    int pictureIndex = Integer.valueOf(m.group(3));
                    instructions.add(new BoardInstructionPic(pictureIndex));
                }
                else if (m.group(5) != null)
                {
                    float delay = Float.valueOf(m.group(6));
                    instructions.add(new BoardInstructionDelay(delay));
                }
                else if (m.group(8) != null)
                {
                    instructions.add(new BoardInstructionRestart());
                }
            }
        }
        catch (NumberFormatException e)
        {
            return null;
        }
        
        return instructions;
    }
}
