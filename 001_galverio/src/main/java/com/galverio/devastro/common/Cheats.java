package com.galverio.devastro.common;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;

/**
 * Keeps one on/off flag per cheat, indexed by CheatType ordinal, plus a rolling buffer of the last
 * printable keys typed; a cheat flips each time its code shows up in that buffer.
 */
public class Cheats
{

    /**
     * Array of cheat flags.
     */
    private static boolean[] cheats = new boolean[CheatType.values().length];
    /**
     * Length of input buffer containing the latest keystrokes by the player.
     */
    private static int BUFFER_LENGTH = 20;
    /**
     * Latest keystrokes by the player.
     */
    private static String input = new String();

    /**
     * Get state of a particular cheat.
     *
     * @param cheat Cheat in question
     * @return Is the cheat enabled?
     */
    public static boolean enabled(CheatType cheat)
    {

        return cheats[cheat.ordinal()];

    }

    /**
     * Find out, whether any cheat is enabled.
     *
     * @return Are any cheats enabled?
     */
    public static boolean anyEnabled()
    {

        for (int i = 0; i < cheats.length; i++)
        {
            if (cheats[i] == true)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Add any new keystrokes to input and toggle every cheat whose code has been typed.
     */
    public static void process()
    {

        for (InputEvent e : Input.queue)
        {

            if (e.type.equals(InputEventType.KEY_PRESS) &&
                    KeyFilterPrintable.getInstance().isValidKey(e.key, e.character)
                    )
            {

                input += e.character;
            }
        }

        if (input.length() > BUFFER_LENGTH)
        {
            // Keeps only the last BUFFER_LENGTH characters, e.g. 23 typed characters drop the
            // oldest 3, so a code longer than 20 characters can never match.
            input = input.substring(input.length() - BUFFER_LENGTH);
        }
        
        // Process current input.
        for (CheatType ct : CheatType.values())
        {
            if (input.indexOf(ct.code) != -1)
            {

                // Cheat activated, toggle it.
                cheats[ct.ordinal()] = !cheats[ct.ordinal()];
                // Clearing the buffer stops the same code toggling again next frame; later cheats
                // in this loop then see an empty buffer, so at most one cheat toggles per call.
                input = "";

                showCheatState(ct);
            }
        }

    }

    /**
     * Show current state of a particular cheat.
     *
     * @param cheat Cheat in question
     */
    private static void showCheatState(CheatType cheat)
    {

        String state;

        if (cheats[cheat.ordinal()] == true)
        {
            state = Dictionary.translate("On");
        }
        else
        {
            state = Dictionary.translate("Off");
        }

        String message = Dictionary.translate(cheat.descriptionKey, state);
        Notification.notify(message, NotificationDelay.SHORT);
    }

}
