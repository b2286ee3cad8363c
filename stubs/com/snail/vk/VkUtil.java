// Stand-in for the maker's VK helper (no registry serves it), over the VK stand-in: requests are
// answered at once from VKSdk's friends list through the request callback handed last, which it
// keeps, so that a test can answer as the real service would.
package com.snail.vk;

import android.app.Activity;
import android.util.Log;

import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.dialogs.VKShareDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VkUtil {

    public interface VKRequestCallback {
        void onComplete(int requestId, VKResponse response);
        void onError(int requestId, VKError error);
        void onProgress(int requestId, VKRequest.VKProgressType progressType, long loaded, long total);
        void attemptFailed(int requestId, VKRequest request, int attemptNumber, int totalAttempts);
    }

    private static int sPostId = 0;

    private final Activity mActivity;
    public static VKRequestCallback callback;

    public VkUtil(Activity activity, String appId, VKRequestCallback callback) {
        this.mActivity = activity;
        VkUtil.callback = callback;
    }

    public void vkLogin() {
        VKSdk.login(mActivity);
    }

    /**
     * {"response":{"count":n,"items":[{id, first_name, last_name, photo_100}, ...]}}
     */
    public void getFriends(int requestId) {
        try {
            JSONArray items = new JSONArray();
            for (JSONObject friend : VKSdk.getFriends()) {
                items.put(new JSONObject().put("id", friend.getInt("id")).put("first_name", friend.getString("first_name"))
                        .put("last_name", friend.getString("last_name")).put("photo_100", friend.getString("photo_100")));
            }
            JSONObject response = new JSONObject().put("count", items.length()).put("items", items);
            callback.onComplete(requestId, new VKResponse(new JSONObject().put("response", response)));
        } catch (JSONException e) {
            callback.onError(requestId, new VKError(e.getMessage()));
        }
    }

    /**
     * {"response":[ids of friends with the game]}
     */
    public void getAppUsers(int requestId) {
        try {
            JSONArray ids = new JSONArray();
            for (JSONObject friend : VKSdk.getFriends()) {
                if (friend.getBoolean("has_game")) {
                    ids.put(friend.getInt("id"));
                }
            }
            callback.onComplete(requestId, new VKResponse(new JSONObject().put("response", ids)));
        } catch (JSONException e) {
            callback.onError(requestId, new VKError(e.getMessage()));
        }
    }

    /**
     * {"response":1} for a friend's id; any other id is an error.
     */
    public void invite(int requestId, String uid) {
        try {
            for (JSONObject friend : VKSdk.getFriends()) {
                if (String.valueOf(friend.getInt("id")).equals(uid)) {
                    callback.onComplete(requestId, new VKResponse(new JSONObject().put("response", 1)));
                    return;
                }
            }
        } catch (JSONException e) {
            Log.w("VkUtil", e);
        }
        callback.onError(requestId, new VKError("not a friend: " + uid));
    }

    public void shareNetImage(String imgUrl, String linkDesc, String title, String linkUrl,
                              VKShareDialog.VKShareDialogListener listener) {
        Log.i("VkUtil", "share " + title + " " + linkUrl + " " + imgUrl + " " + linkDesc);
        listener.onVkShareComplete(++sPostId);
    }
}
