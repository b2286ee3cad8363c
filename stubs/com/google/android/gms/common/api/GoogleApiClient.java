// Stand-in for Google Play services' client (needs Google's servers, not rebuilt here): connect()
// reports onConnected at once. The callbacks handed last are kept, so that a test can answer as
// the real service would.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public ConnectionCallbacks connectionCallbacks;
    public OnConnectionFailedListener connectionFailedListener;
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        Log.i("GoogleApiClient", "connect");
        connected = true;
        if (connectionCallbacks != null) {
            connectionCallbacks.onConnected(null);
        }
    }

    public static class Builder {

        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.connectionCallbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.connectionFailedListener = listener;
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
