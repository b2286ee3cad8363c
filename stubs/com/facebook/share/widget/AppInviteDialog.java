// Stand-in for the Facebook SDK's invite result (a social service, not rebuilt here).
package com.facebook.share.widget;

public class AppInviteDialog {

    public static class Result {
    }
}
