/*
 * On application start, begins AppsFlyer tracking with USD as the currency, hands this instance to
 * SnailApp as its shared context, and initializes the VK SDK with payments enabled.
 */
package com.galbelix.dungeonguardians;

import com.appsflyer.AppsFlyerLib;
import com.snail.SnailApp;
import com.vk.sdk.VKSdk;

/**
 * Custom project application class.
 * 自定义工程的application类，有了这个application之后就能在合作运营中自动调用starttracking方法以及setcurrencycode方法。
 */
public class App extends SnailApp {

    @Override
    public void onCreate() {
        super.onCreate();
        AppsFlyerLib.getInstance().startTracking(this,"YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.getInstance().setCurrencyCode("USD");
        SnailApp.setContext(this);
        VKSdk.initialize(this).withPayments();
    }
}
