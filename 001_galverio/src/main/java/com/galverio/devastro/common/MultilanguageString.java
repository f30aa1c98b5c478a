/*
 * Holds a text with an optional dictionary key, packed into one string as key, delimiter and text.
 * unpack splits such a string and, when the key is used, replaces the stored text with the
 * dictionary translation.
 */
package com.galverio.devastro.common;

public class MultilanguageString {
	private static String PACK_DELIMITER = "$$$";
	public String key;
	public String text;
	
	public void set(String text, boolean ignoreMissingTranslation) {
		String[] translated = unpack(text, ignoreMissingTranslation);
		key = translated[0];
		this.text = translated[1];
	}
	
	public void set(MultilanguageString multilanguageString) {
		this.key = multilanguageString.key;
		this.text = multilanguageString.text;
	}
	
	public String pack() {
		if (key != null) {
			return key + PACK_DELIMITER + text;
		} else{
			return text;
		}
	}
	
	public static String[] unpack(String text, boolean ignoreMissingTranslation) {
		int index = text.indexOf(PACK_DELIMITER);
		
		String[] result = new String[2];

		if (index == -1) {
			// With no delimiter, the key stays null, so pack later returns the text alone.
			result[1] = text;
		} else {
			result[0] = text.substring(0, index);
			// With ignoreMissingTranslation set, translate is used even for unknown keys;
			// otherwise the fallback text after the delimiter is kept. For example,
			// "Greeting$$$Hello" with no "Greeting" entry gives key "Greeting" and text "Hello".
			if (ignoreMissingTranslation || Dictionary.contains(result[0])) {
				result[1] = Dictionary.translate(result[0]);
			} else {
				result[1] = text.substring(index + PACK_DELIMITER.length());
			}
		}
		
		return result;
	}
}
