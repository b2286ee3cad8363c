// Stand-in for Google Play services (needs Google's servers, not rebuilt here): a connection status.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
