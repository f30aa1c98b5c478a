/*
 * Matches e-mail addresses with one regular expression in two forms: findInText returns the first
 * address found anywhere in a string, or null if there is none, while isValid needs the whole
 * string to be an address and returns false for null.
 */
package com.galverio.devastro;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailAddress {
	private static String expression=("([a-zA-Z0-9][\\w\\.\\-\\+]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.\\-\\+]*[a-zA-Z0-9]\\.[a-zA-Z][0-9a-zA-Z\\.]*[a-zA-Z])");
	private static Pattern patternAnywhere=Pattern.compile(expression);
	private static Pattern patternEmailOnly=Pattern.compile("^"+expression+"$");
	
	public static String findInText(String text) {
		Matcher matcherEmail=patternAnywhere.matcher(text);
		if(matcherEmail.find()) {
			return matcherEmail.group(1);
		} else {
			return null;
		}
	}
	
	public static boolean isValid(String emailAddress) {
		if(emailAddress==null) return false;
		
		Matcher matcherEmail=patternEmailOnly.matcher(emailAddress);		
		return matcherEmail.find();		
	}
}
