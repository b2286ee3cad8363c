// Stand-in for Google Play services (needs Google's servers, not rebuilt here): a sign-in scope.
package com.google.android.gms.common.api;

public class Scope {

    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
