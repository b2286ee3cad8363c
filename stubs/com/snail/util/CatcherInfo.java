// Stand-in for the maker's crash-report settings (no registry serves it): the values that
// SnailUtil's exception catcher writes into each report.
package com.snail.util;

public class CatcherInfo {

    private static final CatcherInfo instance = new CatcherInfo();

    String gameId;
    String channelName;
    String roleName;
    String account;
    String gameName;
    String errorUrl;
    String nativeErrorUrl;
    String uploadFileUrl;

    public static CatcherInfo getInstance() {
        return instance;
    }

    public void setGameId(String gameId) { this.gameId = gameId; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setAccount(String account) { this.account = account; }
    public void setGameName(String gameName) { this.gameName = gameName; }
    public void setErrorUrl(String errorUrl) { this.errorUrl = errorUrl; }
    public void setNativeErrorUrl(String nativeErrorUrl) { this.nativeErrorUrl = nativeErrorUrl; }
    public void setUploadFileUrl(String uploadFileUrl) { this.uploadFileUrl = uploadFileUrl; }

    @Override
    public String toString() {
        return "gameId=" + gameId + "\nchannelName=" + channelName + "\ngameName=" + gameName
                + "\naccount=" + account + "\nroleName=" + roleName + "\nerrorUrl=" + errorUrl
                + "\nnativeErrorUrl=" + nativeErrorUrl + "\nuploadFileUrl=" + uploadFileUrl;
    }
}
