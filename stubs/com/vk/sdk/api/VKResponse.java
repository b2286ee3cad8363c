// Stand-in for the VK SDK's response (a social service, not rebuilt here).
package com.vk.sdk.api;

import org.json.JSONObject;

public class VKResponse {

    public JSONObject json;

    public VKResponse(JSONObject json) {
        this.json = json;
    }
}
