/*
 * Checks how the game's social and web requests reach their services and how each outcome comes
 * back to the engine as a call. Requests go through the SDK's static methods and are run by idling
 * the main looper; share, invite and VK outcomes are then driven by calling the kept callbacks
 * directly. The assertions compare the exact list of engine calls, so both order and state codes
 * count.
 */
package com.galbelix.dungeonguardians;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.view.ViewGroup;

import com.cyrorel.google.GoogleApiService;
import com.facebook.FacebookException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.snail.jointoperation.NoticeWebViewActivity;
import com.snail.jointoperation.SnailJointOperationSDK;
import com.snail.vk.VkUtil;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import snail.fb.share.SnailFBShare;

public class SocialTest extends GameTestBase {

    @Test
    public void facebookShareReportsSuccessCancelAndError() {
        init();
        SnailJointOperationSDK.shareFacebook("t", "lt", "d", "u1", "u2", "e");
        idle();
        // The share callback is kept in a static field, so the test can answer cancel and error
        // after the success already reported.
        SnailFBShare.shareCallback.onCancel();
        SnailFBShare.shareCallback.onError(new FacebookException("down"));
        // A share reports 1 on success, 0 on cancel and 2 on error, all after the OnInit(0) from
        // init.
        assertEquals(Arrays.asList("OnInit(0)", "OnShareFacebook(1)", "OnShareFacebook(0)", "OnShareFacebook(2)"), calls());
    }

    @Test
    public void facebookInviteReportsSuccessElseMinusOne() {
        SnailJointOperationSDK.requsetFBFriendsInvite("app-link", "preview");
        idle();
        SnailFBShare.inviteCallback.onCancel();
        SnailFBShare.inviteCallback.onError(new FacebookException("down"));
        // Invite reports 1 on success and folds cancel and error into -1.
        assertEquals(Arrays.asList("onRequsetFBFriendInvite(1)", "onRequsetFBFriendInvite(-1)", "onRequsetFBFriendInvite(-1)"), calls());
    }

    @Test
    public void vkShareSignsInFirstThenShares() {
        SnailJointOperationSDK.shareVK("t", "img", "link", "desc");
        idle();
        // The first share only signs in and tells the engine nothing; a second call is needed to
        // share.
        assertTrue(VKSdk.isLoggedIn());
        assertTrue(calls().isEmpty());
        SnailJointOperationSDK.shareVK("t", "img", "link", "desc");
        idle();
        assertEquals(Arrays.asList("OnShareVK(1)"), calls());
    }

    @Test
    public void vkFriendRequestsAnswerReshaped() throws Exception {
        // The friend list is static, so it is emptied first; the last argument picks the friends
        // that the install list returns, here Bob, id 2.
        VKSdk.getFriends().clear();
        VKSdk.addFriend(1, "Ann", "Lee", "p1", false);
        VKSdk.addFriend(2, "Bob", "Ray", "p2", true);
        SnailJointOperationSDK.requsetVKFriendsList();
        idle();
        // As with sharing, the first request only signs in and gets no answer.
        assertTrue(calls().isEmpty());
        SnailJointOperationSDK.requsetVKFriendsList();
        SnailJointOperationSDK.requsetVKInstallFriendsList();
        SnailJointOperationSDK.applyVKFriends("1", "hi");
        SnailJointOperationSDK.applyVKFriends("99", "hi");
        idle();
        // The list is reshaped into count and items, joining first and last name with a space;
        // applying to a listed friend gives state 1 with the raw response, and an unknown id gives
        // state 2 with the error text.
        assertEquals(Arrays.asList(
                "OnRequsetVKFriendsList({\"count\":2,\"items\":[{\"id\":1,\"name\":\"Ann Lee\",\"photo\":\"p1\"},{\"id\":2,\"name\":\"Bob Ray\",\"photo\":\"p2\"}]})",
                "OnRequsetVKInstallFriendsList({\"response\":[2]})",
                "OnApplyVKFriends(1, {\"response\":1})",
                "OnApplyVKFriends(2, VKError: not a friend: 99)"), calls());
    }

    @Test
    public void vkFailuresAnswerTheRequestThatFailed() {
        VkUtil.VKRequestCallback service = VkUtil.callback;
        // As the expected answers show, ids 2001, 2002 and 2003 route to the apply, friend-list
        // and install-list answers; each id gets an error and then a failed attempt.
        for (int id = 2001; id <= 2003; id++) {
            service.onError(id, new VKError("down"));
            service.attemptFailed(id, new VKRequest(), 1, 3);
        }
        // Apply failures give state 2, with the error text for onError and an empty text for
        // attemptFailed; list failures answer an empty string.
        assertEquals(Arrays.asList("OnApplyVKFriends(2, VKError: down)", "OnApplyVKFriends(2, )",
                "OnRequsetVKFriendsList()", "OnRequsetVKFriendsList()",
                "OnRequsetVKInstallFriendsList()", "OnRequsetVKInstallFriendsList()"), calls());
    }

    @Test
    public void openUrlAsksTheBrowser() {
        SnailJointOperationSDK.openURL("http://game.example/news", "");
        idle();
        // The address goes out as an ACTION_VIEW intent from the game activity, for whatever
        // browser handles it.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://game.example/news", intent.getDataString());
    }

    @Test
    public void webViewShowsTheGivenPageAndNothingForEmpty() {
        // An empty address starts nothing.
        SnailJointOperationSDK.showWebView("");
        idle();
        assertNull(shadowOf(game).peekNextStartedActivity());
        SnailJointOperationSDK.showWebView("http://game.example/notice");
        idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Building the notice screen from the started intent shows that the address travels in the
        // intent and is loaded into the WebView filling its content.
        NoticeWebViewActivity notice = Robolectric.buildActivity(NoticeWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://game.example/notice", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void achievementsUnlockAndShow() {
        SnailJointOperationSDK.unLockAchievment("first_blood");
        SnailJointOperationSDK.showAchievment();
        idle();
        // After showing, the unlocked id appears in a dialog's list, and the shared Google client
        // is connected by then.
        assertTrue(Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).contains("first_blood"));
        assertTrue(GoogleApiService.getGoogleApiClient().isConnected());
    }

    @Test
    public void googleApiClientIsSharedForwardsCallbacksAndReconnects() {
        assertTrue(GoogleApiService.isGooglePlayServiceAvailable(game));
        GoogleApiClient client = GoogleApiService.getGoogleApiClient();
        // The client is made once, and every call returns that same instance.
        assertSame(client, GoogleApiService.getGoogleApiClient());
        List<String> heard = new ArrayList<String>();
        GoogleApiService.setCallback(new GoogleApiService.Callback() {
            @Override
            public void onConnected(Bundle connectionHint) {
                heard.add("connected");
            }

            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                heard.add("failed");
            }
        });
        client.connect();
        // A suspension leads to a reconnect, hence the second connected; a failure is passed on as
        // failed.
        client.connectionCallbacks.onConnectionSuspended(1);
        client.connectionFailedListener.onConnectionFailed(new ConnectionResult());
        assertEquals(Arrays.asList("connected", "connected", "failed"), heard);
        // The callback is static, so it is cleared to keep it from hearing later tests.
        GoogleApiService.setCallback(null);
    }
}
