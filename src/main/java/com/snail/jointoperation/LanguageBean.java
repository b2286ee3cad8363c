package com.snail.jointoperation;

/**
 * Multiple language encapsulation classes
 * 多语言的封装类
 */
class LanguageBean {

    /**
     * Language adaptive field for systems
     * 对系统匹配的语言字段
     */
    private String systemLanguage;

    /**
     * Criteria for comparison within the game
     * 游戏内比对的标准
     */
    private String gameValue;

    /**
     * Multilingual JSON specific display content
     * 多语言JSON具体显示的内容
     */
    private LanguageDetailBean detailBean;

    /**
     * Filled from the JSON "language" field and compared with the device locale's language code.
     */
    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    /**
     * Filled from the JSON "code" field; this is the value saved as the selected language.
     */
    public String getGameValue() {
        return gameValue;
    }

    public void setGameValue(String gameValue) {
        this.gameValue = gameValue;
    }

    public LanguageDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(LanguageDetailBean detailBean) {
        this.detailBean = detailBean;
    }
}
