// Stand-in for the Facebook SDK's result callback (a social service, not rebuilt here).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);
    void onCancel();
    void onError(FacebookException error);
}
