// Stand-in for the maker's Facebook share helper (no registry serves it), over the Facebook
// stand-in: a share or an invite is logged and answered onSuccess; the callbacks handed last are
// kept, so that a test can answer cancel or error as the real service would.
package snail.fb.share;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.widget.AppInviteDialog;

public class SnailFBShare {

    public static FacebookCallback<Sharer.Result> shareCallback;
    public static FacebookCallback<AppInviteDialog.Result> inviteCallback;

    public static void initFB(Activity activity, CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        shareCallback = callback;
    }

    public static void shareText(String title, String caption, String imageUrl, String contentUrl) {
        Log.i("SnailFBShare", "share " + title + " " + caption + " " + imageUrl + " " + contentUrl);
        shareCallback.onSuccess(new Sharer.Result());
    }

    public static void facebookInvlte(Activity activity, String appLinkUrl, String previewImageUrl,
                                      CallbackManager callbackManager, FacebookCallback<AppInviteDialog.Result> callback) {
        Log.i("SnailFBShare", "invite " + appLinkUrl + " " + previewImageUrl);
        inviteCallback = callback;
        callback.onSuccess(new AppInviteDialog.Result());
    }
}
