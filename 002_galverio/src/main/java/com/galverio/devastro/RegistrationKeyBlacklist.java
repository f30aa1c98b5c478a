/*
 * Holds a fixed set of rejected keys, parsed from a comma-separated string on the first
 * isBlacklisted call; a lookup matches only a whole key with the same case.
 */
package com.galverio.devastro;

import java.util.HashSet;

public class RegistrationKeyBlacklist
{
    private static String blacklistedKeysRaw =
          "DODA7E78,"+         
          "DO6438AB,"+
          "DOE1A902";

    
    private static HashSet<String> blacklistedKeys;
    
    private static void initialize()
    {
        blacklistedKeys = new HashSet<String>();
        // A raw string that starts with "@" leaves the set empty.
        if (!blacklistedKeysRaw.startsWith("@"))
        {
            String[] items = blacklistedKeysRaw.split( "," );
            for (String item : items)
            {
                blacklistedKeys.add( item.trim() );
            }
        }
    }
    
    public static boolean isBlacklisted( String key )
    {
        if (blacklistedKeys == null) initialize();
        
        return blacklistedKeys.contains( key );
    }
}
