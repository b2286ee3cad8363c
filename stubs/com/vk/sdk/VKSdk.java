// Stand-in for the VK SDK (a sign-in and social service, not rebuilt here): a session that signs in
// at once, and a friends list that is empty until a test or a run adds to it.
package com.vk.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VKSdk {

    private static boolean sLoggedIn;
    private static final List<JSONObject> sFriends = new ArrayList<JSONObject>();

    public static VKSdk initialize(Context context) {
        return new VKSdk();
    }

    public VKSdk withPayments() {
        return this;
    }

    public static void login(Context context) {
        sLoggedIn = true;
    }

    public static boolean isLoggedIn() {
        return sLoggedIn;
    }

    public static boolean wakeUpSession(Context context) {
        return sLoggedIn;
    }

    public static void addFriend(int id, String firstName, String lastName, String photo, boolean hasGame) throws JSONException {
        sFriends.add(new JSONObject().put("id", id).put("first_name", firstName).put("last_name", lastName)
                .put("photo_100", photo).put("has_game", hasGame));
    }

    public static List<JSONObject> getFriends() {
        return sFriends;
    }
}
