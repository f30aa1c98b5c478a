package com.galverio.engine.common;

import java.text.MessageFormat;

public class Dictionary {

    /** Formats the given string with the optional parameters; returns it unchanged when there are none.
     * @param name Name of the string of the dictionary.
     * @param params Optional filled-in parameters for the text.
     */
    public static String translate(String name, Object... params) {
        // Without parameters, the name is returned as is. With parameters, MessageFormat rules
        // apply, so quotes and braces in the name are special.
        if (params.length == 0)
            return name;
        return new MessageFormat(name).format(params);
    }
}
