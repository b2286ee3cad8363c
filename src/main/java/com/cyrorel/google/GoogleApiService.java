/*
 * Keeps one process-wide GoogleApiClient for Plus and Games sign-in, built lazily from the
 * engine's context, and relays its connection events to a single registered Callback. Set the
 * callback before connecting so that onConnected and onConnectionFailed reach the caller; with no
 * callback set, the events are only logged. getGoogleApiClient only builds the client, so the
 * caller must still call connect() on it.
 */
package com.cyrorel.google;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.cyrorel.os.MyEngine;
import com.cyrorel.utils.LogUtil;

public class GoogleApiService {

	private static final String TAG = "@CyroRel." + GoogleApiService.class.getSimpleName();
	private static GoogleApiClient googleApiClient;
	/**
	 * Only one listener is held; each setCallback replaces the previous one, and passing null
	 * stops the forwarding.
	 */
	private static Callback callback;

	public interface Callback {
		void onConnected(Bundle connectionHint);
		void onConnectionFailed(ConnectionResult connectionResult);
	}

	private static GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
		@Override
		public void onConnected(Bundle connectionHint) {
			Log.d(TAG, "GoogleApiClient onConnected");
			if (callback != null) callback.onConnected(connectionHint);
		}

		// 连接挂起时立即重连
		@Override
		public void onConnectionSuspended(int cause) {
			// Reconnects the same shared client, so a suspended session resumes without the caller
			// acting.
			googleApiClient.connect();
		}
	};

	private static GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
		@Override
		public void onConnectionFailed(ConnectionResult connectionResult) {
			Log.d(TAG, "GoogleApiClient onConnectionFailed");
			if (callback != null) callback.onConnectionFailed(connectionResult);
		}
	};

	public static GoogleApiClient getGoogleApiClient() {
		// Built once with both connection listeners attached; later calls return the same client,
		// so the APIs and scopes added here apply to every user of it.
		if (googleApiClient == null) {
			Log.d(TAG, "GoogleApiClient create");
			GoogleApiClient.Builder builder = new GoogleApiClient.Builder(MyEngine.getEngine().getContext());
			builder.addConnectionCallbacks(connectionCallbacks);
			builder.addOnConnectionFailedListener(connectionFailedListener);
			builder.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN);
			builder.addApi(Games.API).addScope(Games.SCOPE_GAMES);
			googleApiClient = builder.build();
		}
		return googleApiClient;
	}

	public static void setCallback(Callback cb) {
		callback = cb;
	}

	public static boolean isGooglePlayServiceAvailable(Context context) {
		int googlePlayServiceAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		boolean available = false;
		// Any status other than SUCCESS counts as unavailable; both outcomes are logged at error
		// level.
		if (googlePlayServiceAvailable == ConnectionResult.SUCCESS) {
			LogUtil.e(TAG, "GooglePlayServicesUtil service is available.");
			available = true;
		} else {
			LogUtil.e(TAG, "GooglePlayServicesUtil service is NOT available.");
			available = false;
		}
		return available;
	}
}
