/*
 * Looks up the UTF-16 charset when initialize is called and hands it out through a static getter.
 * Callers must call initialize first; if the lookup throws, the error is logged and getCharset
 * keeps returning null.
 */
package com.galverio.devastro;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

import org.apache.log4j.Logger;

public class TextFileCharset {
    private static String CHARSET = "UTF-16";
    /**
     * Built once at class load from CHARSET, so a later change to CHARSET does not update this
     * message.
     */
    private static String CHARSET_ERROR = "Cannot find charset " + CHARSET;
    private static Charset charset;

    public static Charset getCharset() {
        return charset;
    }

    public static void initialize() {
        try {
            charset = Charset.forName(CHARSET);
        } catch (UnsupportedCharsetException e) {
            Logger.getRoot().error(CHARSET_ERROR);
        } catch (IllegalCharsetNameException e) {
            Logger.getRoot().error(CHARSET_ERROR);
        } catch (IllegalArgumentException e) {
            Logger.getRoot().error(CHARSET_ERROR);
        }
    }
}
