// Stand-in for the AppsFlyer SDK (an analytics service, not rebuilt here): tracking and each event
// are logged (tag "AppsFlyerLib") with their values.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Context context, String devKey) {
        Log.i("AppsFlyerLib", "startTracking " + devKey);
    }

    public void setCurrencyCode(String currencyCode) {
        Log.i("AppsFlyerLib", "setCurrencyCode " + currencyCode);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyerLib", "trackEvent " + eventName + " " + eventValues);
    }
}
