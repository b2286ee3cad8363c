/*
 * Holds the SDK's shared configuration and session values in one lazily created instance whose
 * public fields other classes read and write directly, such as billingVersion and gameId for
 * BillingFunction.
 */
package com.cyrorel.data;

import com.cyrorel.BillingLoginCallbackType;
import com.cyrorel.BillingVersion;

import java.util.Locale;

public class DataCache {

	private static DataCache instance;
	public HostParams hostParams;
	public ImportParams importParams;
	public PaymentParams paymentParams;
	/**
	 * Starts at DEFAULT, for which BillingFunction hides the floating button and reports no
	 * logins, payment ids or region.
	 */
	public BillingVersion billingVersion = BillingVersion.DEFAULT;
	public BillingLoginCallbackType billingLoginCallbackType = BillingLoginCallbackType.NORMAL;
	public boolean isSandbox;
	public boolean isTestOnlinePayment;
	public Locale locale = Locale.getDefault();
	public Boolean isThirdBtnShow = true; // 第三方登录按钮是否显示

	public String gameId;
	public String serverId;

	public Boolean isRequestPermission = false;
	public BlackDialogAccount blackDialogAccount;
	public ImportParams userCenterParams;

	public String[] permissions;

	private DataCache() {
	}

	public static DataCache getInstance() {
		if (instance == null) {
			instance = new DataCache();
		}
		return instance;
	}

}
