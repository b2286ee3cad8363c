// Stand-in for the game engine's native side (not rebuilt here): a Robolectric shadow that receives
// the native calls of SnailJonitOperationJni, logs each as the game would get it (tag "engine") and
// keeps it in a list.
package com.android.gl2jni;

import android.util.Log;

import com.snail.jointoperation.SnailJonitOperationJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(SnailJonitOperationJni.class)
public class ShadowSnailJonitOperationJni {

    /** Every call the engine received, in order, e.g. "OnLogin(2, alice, 9f3c...)". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    static void receive(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ", ").append(args[i]);
        }
        String line = call.append(')').toString();
        calls.add(line);
        Log.i("engine", line);
    }

    @Implementation protected static void onBindEmail() { receive("onBindEmail"); }
    @Implementation protected static void onSystemSetLanguage() { receive("onSystemSetLanguage"); }
    @Implementation protected static void OnInit(int state) { receive("OnInit", state); }
    @Implementation protected static void OnLogin(int state, String userId, String token) { receive("OnLogin", state, userId, token); }
    @Implementation protected static void onRunningIllegaLApp() { receive("onRunningIllegaLApp"); }
    @Implementation protected static void onInstallIllegaLApp() { receive("onInstallIllegaLApp"); }
    @Implementation protected static void onIllegalOprite() { receive("onIllegalOprite"); }
    @Implementation protected static void onNotEnoughMemorySize() { receive("onNotEnoughMemorySize"); }
    @Implementation protected static void OnLoginEx(int state, String loginType, String accountName, String userId, String userToken) {
        receive("OnLoginEx", state, loginType, accountName, userId, userToken);
    }
    @Implementation protected static void OnCreateOrderNoRes(String orderId) { receive("OnCreateOrderNoRes", orderId); }
    @Implementation protected static void OnRequsetVKFriendsList(String friends) { receive("OnRequsetVKFriendsList", friends); }
    @Implementation protected static void OnRequsetVKInstallFriendsList(String friends) { receive("OnRequsetVKInstallFriendsList", friends); }
    @Implementation protected static void OnApplyVKFriends(int state, String friends) { receive("OnApplyVKFriends", state, friends); }
    @Implementation protected static void OnShareVK(int state) { receive("OnShareVK", state); }
    @Implementation protected static void OnShareFacebook(int state) { receive("OnShareFacebook", state); }
    @Implementation protected static void onRequsetFBFriendInvite(int state) { receive("onRequsetFBFriendInvite", state); }
    @Implementation protected static void OnDownLoadFile(int state, String filePath, String fileName) { receive("OnDownLoadFile", state, filePath, fileName); }
}
