// Stand-in for the billing and sign-in SDK's entry (billing and sign-in services, not rebuilt
// here). Settings go where the project's own code reads them (DataCache); sign-in is a guest's;
// payments answer unpaid; orders are made only for payment ids that BillingFunction allows. Each
// call is logged (tag "BillingService"), and the callback handed last is kept, so that a test can
// answer as the real service would.
package com.cyrorel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cyrorel.data.DataCache;
import com.cyrorel.os.MyEngine;

import java.util.UUID;

public class BillingService {

	private static final String TAG = "BillingService";

	public static BillingCallback callback;
	private static String sAccountId;

	public static void setGameId(String gameId) {
		DataCache.getInstance().gameId = gameId;
	}

	public static void setVersion(BillingVersion version) {
		DataCache.getInstance().billingVersion = version;
	}

	public static void setLanguage(BillingLanguage language) {
		DataCache.getInstance().locale = language.locale;
	}

	public static void setServerId(String serverId) {
		DataCache.getInstance().serverId = serverId;
	}

	public static void setAccountId(Context context, String accountId) {
		sAccountId = accountId;
	}

	/**
	 * Signs in a guest: "action.login", code 1, {"type.random", account, token, null}.
	 */
	public static void login(Activity activity, Bundle extra, BillingCallback cb) {
		MyEngine.getEngine().setContext(activity);
		callback = cb;
		String account = "guest" + UUID.randomUUID().toString().substring(0, 8);
		String token = UUID.randomUUID().toString().replace("-", "");
		Log.i(TAG, "login " + account);
		cb.onResult(1, "action.login", new String[]{"type.random", account, token, null});
	}

	public static void loginChange(Activity activity, Bundle extra, BillingCallback cb) {
		login(activity, extra, cb);
	}

	public static void loginSuccess(Activity activity) {
		Log.i(TAG, "loginSuccess");
	}

	public static void loginFail(Activity activity) {
		Log.i(TAG, "loginFail");
	}

	public static void sendLoginForm(Activity activity, Bundle extra) {
		Log.i(TAG, "sendLoginForm server=" + DataCache.getInstance().serverId + " account=" + sAccountId + " " + extra);
	}

	public static void userCenterFloatViewShow(Activity activity, Bundle extra, BillingCallback cb) {
		callback = cb;
		Log.i(TAG, "userCenterFloatViewShow");
	}

	public static void userCenterFloatViewDestory(Activity activity) {
		Log.i(TAG, "userCenterFloatViewDestory");
	}

	public static void userCenterButton(Activity activity, Bundle extra, BillingCallback cb) {
		callback = cb;
		Log.i(TAG, "userCenterButton");
	}

	/**
	 * Unpaid: "action.payment", code 0, {serial}.
	 */
	public static void paymentAbroad(Activity activity, String serial, BillingCallback cb) {
		callback = cb;
		Log.i(TAG, "paymentAbroad " + serial);
		cb.onResult(0, "action.payment", new String[]{serial});
	}

	/**
	 * The coin shop; it pays nothing.
	 */
	public static void imprestSnailCoin(Activity activity, BillingCallback cb) {
		callback = cb;
		Log.i(TAG, "imprestSnailCoin");
	}

	/**
	 * "action.create.order": code 1 with a new order id when the payment id is allowed, else 0.
	 */
	public static void createOrderAbroad(Activity activity, String paymentId, String productId, String price,
			String productName, String extra1, String extra2, String extra3, BillingCallback cb) {
		callback = cb;
		Log.i(TAG, "createOrderAbroad " + paymentId + " " + productId + " " + price + " " + productName);
		if (BillingFunction.hasPaymentId(Integer.parseInt(paymentId))) {
			cb.onResult(1, "action.create.order", new String[]{UUID.randomUUID().toString().replace("-", "")});
		} else {
			cb.onResult(0, "action.create.order", new String[0]);
		}
	}
}
