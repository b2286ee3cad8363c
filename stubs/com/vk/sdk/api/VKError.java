// Stand-in for the VK SDK's error (a social service, not rebuilt here).
package com.vk.sdk.api;

public class VKError {

    public String errorMessage;

    public VKError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "VKError: " + errorMessage;
    }
}
