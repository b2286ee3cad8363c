// Stand-in for the VK SDK's request (a social service, not rebuilt here).
package com.vk.sdk.api;

public class VKRequest {

    public enum VKProgressType {
        Download,
        Upload
    }
}
