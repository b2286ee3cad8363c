package com.snail.jointoperation;

/**
 * Receives the game value chosen in the language dialog, or "" when there is nothing to choose.
 */
public interface SelectResultCallback {
    void dealSelectLanguage(String selectedLanguage);
}
