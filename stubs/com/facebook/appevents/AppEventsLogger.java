// Stand-in for Facebook's analytics logger (an analytics service, not rebuilt here): each event is
// logged (tag "AppEventsLogger") with its values.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i("AppEventsLogger", eventName + " " + parameters);
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.i("AppEventsLogger", eventName + " " + valueToSum);
    }
}
