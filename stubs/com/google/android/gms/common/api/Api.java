// Stand-in for Google Play services (needs Google's servers, not rebuilt here): an API's name.
package com.google.android.gms.common.api;

public class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
