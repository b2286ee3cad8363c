// Stand-in for the maker's device helper (no registry serves it), read from the platform's Build.
package com.snail.util;

import android.os.Build;

public class PhoneUtil {

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }
}
