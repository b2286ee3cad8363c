/*
 * Holds the key names used in the JSON language asset, the preferences key under which the chosen
 * code is saved, and fixed language codes. The Chinese codes are written directly when the locale
 * is Chinese; the others are plain code strings. LANGUAGE and TRANSLATION_NAME share the value
 * "language".
 */
package com.snail.jointoperation;

/**
 * Constant class
 * 常量类
 */
class SelectLanguage {

    public static final String TRANSLATION_NAME = "language";
    /**
     * Key of the field holding the system language, which is compared with the locale's language,
     * while CODE holds the game's code.
     */
    public static final String LANGUAGE = "language";
    public static final String CODE = "code";
    /**
     * Nested object that holds the display strings keyed by CONTENT, TITLE, MESSAGE, CONFIRM and
     * CANCEL.
     */
    public static final String NODE = "select_lang";
    public static final String CONTENT = "content";
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String CONFIRM = "confirm";
    public static final String CANCEL = "cancel";
    /**
     * SharedPreferences key for the chosen language code.
     */
    public static final String SAVE_KEY = "snail_select_language_key";
    public static final String CHINESES = "chineses";
    public static final String CHINESET = "chineset";
    
    public static final String ENGLISH = "english";
    public static final String FRENCH = "french";
    public static final String GERMAN = "german";
    public static final String ARAB = "arab";
    public static final String TURKISH = "turkish";
    public static final String RUSSIAN = "russian";

    //未匹配到已选语言时，语言选择弹窗使用的默认标题
    public final static String READ_DEFAULT_TITLE = "Select Language";
}
