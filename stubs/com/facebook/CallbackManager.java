// Stand-in for the Facebook SDK's callback manager (a social service, not rebuilt here).
package com.facebook;

public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
