/*
 * Holds the five display texts of one language's select_lang node: a cell label, a title, a
 * message, and confirm and cancel texts. The texts are read and written only through the plain
 * getters and setters below, with no checks or defaults.
 */
package com.snail.jointoperation;

/**
 * Display texts of one language, from its "select_lang" node
 * 某种语言的显示内容
 */
class LanguageDetailBean {

    /**
     * Cell label ("content")
     */
    private String displayValue;

    /**
     * Dialog title ("title")
     */
    private String displayTitle;

    /**
     * Confirmation message ("message")
     */
    private String displayContent;

    private String displayConfirm;

    private String displayCancel;

    /**
     * Each getter returns null until its setter has been called, since no field has an initial
     * value.
     */
    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public String getDisplayConfirm() {
        return displayConfirm;
    }

    public void setDisplayConfirm(String displayConfirm) {
        this.displayConfirm = displayConfirm;
    }

    public String getDisplayCancel() {
        return displayCancel;
    }

    public void setDisplayCancel(String displayCancel) {
        this.displayCancel = displayCancel;
    }
}
