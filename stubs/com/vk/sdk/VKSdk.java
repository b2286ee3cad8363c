// Stand-in for the VK SDK (a sign-in and social service, not rebuilt here): a session, kept in the
// app's preferences, that signs in at once, and a friends list that is empty until a test or a run
// adds to it.
package com.vk.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VKSdk {

    private static Context sContext;
    private static final List<JSONObject> sFriends = new ArrayList<JSONObject>();

    public static VKSdk initialize(Context context) {
        sContext = context.getApplicationContext();
        return new VKSdk();
    }

    public VKSdk withPayments() {
        return this;
    }

    public static void login(Context context) {
        session().edit().putBoolean("logged_in", true).commit();
    }

    public static boolean isLoggedIn() {
        return session().getBoolean("logged_in", false);
    }

    public static boolean wakeUpSession(Context context) {
        return isLoggedIn();
    }

    private static SharedPreferences session() {
        return sContext.getSharedPreferences("vk_session", Context.MODE_PRIVATE);
    }

    public static void addFriend(int id, String firstName, String lastName, String photo, boolean hasGame) throws JSONException {
        sFriends.add(new JSONObject().put("id", id).put("first_name", firstName).put("last_name", lastName)
                .put("photo_100", photo).put("has_game", hasGame));
    }

    public static List<JSONObject> getFriends() {
        return sFriends;
    }
}
