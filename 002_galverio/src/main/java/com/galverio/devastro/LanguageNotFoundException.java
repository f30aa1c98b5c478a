package com.galverio.devastro;

/**
 * Class LanguageNotFoundException
 * 
 * Exception that is thrown when a language is not found in Language enum
 * 
 */
public class LanguageNotFoundException extends Exception {
    
    private static final long serialVersionUID = 1L;
    private String languageName;

    public LanguageNotFoundException(String languageName) {
        this.languageName = languageName;
    }
    
    @Override
    public String toString() {
        // Only toString carries the name; getMessage returns null because nothing is passed to the
        // superclass.
        return "Language not found - " + languageName;
    }
}
