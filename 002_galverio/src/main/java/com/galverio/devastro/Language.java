/*
 * Lists the supported languages, pairing each lowercase code with its KeyboardMap; getByName scans
 * the constants in declaration order for an exact code match.
 */
package com.galverio.devastro;

/**
 * Enum Language
 * 
 * Contains information about particular language.
 * 
 */
public enum Language {
    
    EN(    "en",        KeyboardMap.EN ), 
    CZE(   "cze",       KeyboardMap.CZE ), 
    RU(    "ru",        KeyboardMap.RU );
    
    public String name;
    public final KeyboardMap keyboardMap;
    
    Language(String name, KeyboardMap keyboardMap) {
        this.name = name;
        this.keyboardMap = keyboardMap;
    }
    
    public static Language getByName(String name) throws LanguageNotFoundException {
        for (Language language: Language.values()) {
            // Matching is case-sensitive, so "EN" finds nothing, and a null name matches no
            // constant; both end in LanguageNotFoundException.
            if (language.name.equals(name)) {
                return language;
            }
        }
        throw new LanguageNotFoundException(name);
    }
}
