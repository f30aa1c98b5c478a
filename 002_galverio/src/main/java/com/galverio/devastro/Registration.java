/*
 * Stores an email and key pair in Preferences and checks it: registered() needs both stored values
 * and passes them to RegistrationKey.isValid with the fixed product id, which also prefixes every
 * key that isValid accepts here.
 */
package com.galverio.devastro;

public class Registration
{
    private static String PREFERENCE_EMAIL = "registration_email";
    private static String PREFERENCE_KEY = "registration_key";
    private static String PRODUCT_ID = "DO";
    
    public static void save(String email, String key)
    {
        Preferences.getInstance().set(PREFERENCE_EMAIL, email);
        Preferences.getInstance().set(PREFERENCE_KEY, key);
    }

    public static void clear()
    {
        Preferences.getInstance().remove(PREFERENCE_EMAIL);
        Preferences.getInstance().remove(PREFERENCE_KEY);
    }

    public static boolean registered()
    {
        PropertyValue email = Preferences.getInstance().get(PREFERENCE_EMAIL);
        PropertyValue key = Preferences.getInstance().get(PREFERENCE_KEY);
        // A missing email or key counts as unregistered, and the validator is not called.
        if (email != null && key != null)
        {
            return validate(email.toString(), key.toString());
        }
        else
        {
            return false;
        }
    }
    
    public static String getRegistrationName()
    {
        // Call only when an email is stored; if get returns null here, toString throws
        // NullPointerException.
        return Preferences.getInstance().get(PREFERENCE_EMAIL).toString();
    }

    public static boolean validate( String email, String key )
    {
        return RegistrationKey.isValid(PRODUCT_ID, email, key);
    }

    public static String getProductId()
    {
        return PRODUCT_ID;
    }
}
