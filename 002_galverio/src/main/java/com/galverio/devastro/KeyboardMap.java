package com.galverio.devastro;

/**
 * Class KeyboardMap
 * 
 * Contains information about a language keyboard. For example which key should 
 * be used for YES in that language. Some keys are needed for the game to be 
 * playable - some kind of Y and N for choice dialogues and P for pause.
 * 
 */
public enum KeyboardMap {
    
    //                    KEY YES                  KEY NO                   KEY PAUSE
    EN(                   21,           "Y",       49,            "N",      25,           "P"  ),
    /**
     * Czech uses A for yes and Russian uses D; each key code is paired with the label string shown
     * to the player.
     */
    CZE(                  30,           "A",       49,            "N",      25,           "P"  ),
    RU(                   32,           "D",       49,            "N",      25,           "P"  );
    
    /**
     * Key code of key on keyboard used for answering on yes / no choices.
     */ 
    public final int keyYes; 
    
    /**
     * Label shown to the player for keyYes; it must stay consistent with the key code.
     */
    public final String keyYesString;
    
    /**
     * Key code of key on keyboard used for answering on yes / no choices.
     */
    public final int keyNo; 
    
    /**
     * Label shown to the player for keyNo.
     */
    public final String keyNoString;
    
    /**
     * Key code of key on keyboard used for pause / quit. 
     */
    public final int keyPause;   
    
    /**
     * Label shown to the player for keyPause.
     */
    public final String keyPauseString;
    
    KeyboardMap(
            int keyYes, String keyYesString, 
            int keyNo, String keyNoString, 
            int keyPause, String keyPauseString) {
        this.keyYes = keyYes;
        this.keyYesString = keyYesString;
        this.keyNo = keyNo;
        this.keyNoString = keyNoString;
        this.keyPause = keyPause;
        this.keyPauseString = keyPauseString;
    }
}
