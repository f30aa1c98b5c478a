/*
 * Recognises registration keys written as the product id followed by six uppercase hex digits:
 * findInText and isValidInput check only that shape, while isValid derives the single expected key
 * from an email.
 */
package com.galverio.devastro;

import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class RegistrationKey
{
    /**
     * For example, findInText("xx DO1A2B3C yy") returns DO1A2B3C, the first match in the text.
     */
    private static String expression = "(" + Registration.getProductId() + "[A-F0-9]{6})";
    private static Pattern patternAnywhere = Pattern.compile(expression);
    private static Pattern patternCodeOnly = Pattern.compile("^"+expression+"$");

    private static String SALT = "SALTSALT";

      
    public static String findInText( String text )
    {
        Matcher matcherCode = patternAnywhere.matcher( text );
        if (matcherCode.find())
        {
            return matcherCode.group( 1 );
        }
        else
        {
            return null;
        }
    }
    
    public static boolean isValidInput( String input )
    {
        if (input==null) return false;
        Matcher matcherCode = patternCodeOnly.matcher( input );
        // The pattern is anchored, so lowercase hex or any extra character fails.
        return matcherCode.find();
    }
    
    public static boolean isValid( String productId, String email, String key )
    {
        if (email==null || email.length()==0 || key == null || key.length() == 0) return false;
        
        // The blacklist is checked with the key exactly as passed, before any uppercasing.
        if (RegistrationKeyBlacklist.isBlacklisted( key ))
        {
            Logger.getRootLogger().debug("Registration key for " + email + " is blacklisted.");
            return false;
        }

        try
        {
            String md5source = email.toLowerCase() + SALT;
            String md5 = Md5.getHexStringMd5(md5source);

            // The expected key is productId plus the first six characters of the MD5 hex of the
            // lowercased email with SALT appended; only the supplied key is uppercased before the
            // comparison.
            String validKey = productId + md5.subSequence(0, 6);

            return key.toUpperCase().equals( validKey );
        }
        catch (NoSuchAlgorithmException nsae)
        {
            return false;
        }
    }
}
