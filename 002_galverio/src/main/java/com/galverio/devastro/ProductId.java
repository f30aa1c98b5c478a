package com.galverio.devastro;

public class ProductId {
    
    /**
     * Title of product
     */
    public static final String PRODUCT_TITLE = "Devastro";
    
    /**
     * Unique identifier for product.
     */
    private static String PRODUCT_ID = "DO";

    /**
     * Full product version flag, "true" or "false". A value starting with '@'
     * lets debug builds read the flag from the preferences instead.
     */
    private static String FULL_VERSION = "false";
    
    /**
     * Get whether this is the full version or not.
     * @return true if this is the full version, false otherwise.
     */
    public static boolean isFullVersion() {
        // Debug builds whose flag starts with '@' take the fullVersion preference instead, and a
        // missing preference counts as not full.
        if (FULL_VERSION.charAt(0) == '@' && Debug.enabled()) {
            if (Preferences.getInstance().get("fullVersion") == null)
                return false;
            else
                return Preferences.getInstance().get("fullVersion").toBoolean();
        } else {
            // charAt(0) above means FULL_VERSION must not be empty.
            if(BooleanParser.valueOf(FULL_VERSION))
            	return true;
            return false;
        }
    }
    
    public static String getProductId() {
        return PRODUCT_ID;
    }

}
