// Stand-in for the VK SDK's share dialog (a social service, not rebuilt here): its listener.
package com.vk.sdk.dialogs;

import com.vk.sdk.api.VKError;

public class VKShareDialog {

    public interface VKShareDialogListener {
        void onVkShareComplete(int postId);
        void onVkShareCancel();
        void onVkShareError(VKError error);
    }
}
