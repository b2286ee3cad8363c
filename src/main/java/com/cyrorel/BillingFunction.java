/*
 * Answers feature questions for the SDK by switching on the billing version held in the DataCache
 * singleton: whether to hide or show the floating button, which server region id to use, which
 * third-party logins are offered and which payment ids are accepted. Every method is static and
 * keeps no state of its own. Each one reads DataCache.getInstance() at call time, so its result
 * follows whatever billingVersion (and, for the floating button, gameId) was stored there before
 * the call. The login checks first probe by reflection for the matching SDK class and return false
 * when it is absent.
 */
package com.cyrorel;

import com.cyrorel.data.DataCache;

// 这里用来记录哪些功能和方法需要什么版本的支撑
public class BillingFunction {
	/**
	 * 是否需要隐藏浮动按钮
	 * @return true:需要隐藏
	 */
	public static boolean needFloatHide(){
		// Starts as true, so any billing version without a case below, including DEFAULT, hides
		// the button; only the four GOOGLE versions, NAVER and ONE_STORE keep it visible.
		boolean ret = true;
		BillingVersion bVer = DataCache.getInstance().billingVersion;
		// The switch needs billingVersion to be non-null; a null enum value makes it throw
		// NullPointerException, and the same holds for every switch in this class.
		switch(bVer){
		case GOOGLE:
		case GOOGLE_RUSSIA:
		case GOOGLE_KOREA:
		case GOOGLE_JAPAN:
		case NAVER:
		case ONE_STORE:
            ret = false;
			break;
		}
		return ret;
	}
	
	/**
	 * 浮动按钮
	 * @return true:启用浮动按钮
	 */
	public static boolean needFloatButton4() {
		// Defaults to false: the button is enabled only for a game id and billing version pair
		// listed below.
		boolean ret = false;
		int gameId = 0;
		// A null, empty or non-numeric gameId is caught here and leaves gameId at 0, which matches
		// no branch, so the method returns false.
		try{
			gameId = Integer.parseInt(DataCache.getInstance().gameId);
		} catch(Exception ex){}
		
		// Game 38 enables the button for GOOGLE, BUTTERFLY_GOOGLE_JAPAN, AMAZON and GOOGLE_RUSSIA;
		// e.g. gameId "38" with AMAZON returns true, while "38" with BUTTERFLY_GOOGLE returns
		// false.
		if(gameId == 38){
			BillingVersion bVer = DataCache.getInstance().billingVersion;
			switch(bVer){
			case GOOGLE:
			case BUTTERFLY_GOOGLE_JAPAN:
				ret = true;
				break;
			case AMAZON:
			case GOOGLE_RUSSIA:
				ret = true;
				break;
			}
		}
		else if(gameId == 40){
			// Games 40, 54, 59 and 84 return false whatever the billing version.
			ret = false;
		}
		else if(gameId == 44){
			// Games 44 and 56 enable it only under BUTTERFLY_GOOGLE or BUTTERFLY_MORE_PAYMENT.
			BillingVersion bVer = DataCache.getInstance().billingVersion;
			switch(bVer){
			case BUTTERFLY_GOOGLE:
				ret = true;
				break;
			case BUTTERFLY_MORE_PAYMENT:
				ret = true;
				break;
			}
		}
		else if(gameId == 54){
			ret = false;
		}
		else if(gameId == 56){
			BillingVersion bVer = DataCache.getInstance().billingVersion;
			switch(bVer){
			case BUTTERFLY_GOOGLE:
				ret = true;
				break;
			case BUTTERFLY_MORE_PAYMENT:
				ret = true;
				break;
			}
		}
		else if(gameId == 59){
			ret = false;
		}
		else if(gameId == 84){
			ret = false;
		}
		else if(gameId == 83){
			// Games 83, 85, 88 and 82 also accept BUTTERFLY_GOOGLE_JAPAN; e.g. "85" with
			// BUTTERFLY_GOOGLE_JAPAN returns true, but "44" with it returns false.
			BillingVersion bVer = DataCache.getInstance().billingVersion;
			switch(bVer){
			case BUTTERFLY_GOOGLE_JAPAN:
				ret = true;
				break;
			case BUTTERFLY_GOOGLE:
				ret = true;
				break;
			case BUTTERFLY_MORE_PAYMENT:
				ret = true;
				break;
			}
		}
		else if(gameId == 85){
			BillingVersion bVer = DataCache.getInstance().billingVersion;
			switch(bVer){
			case BUTTERFLY_GOOGLE_JAPAN:
				ret = true;
				break;
			case BUTTERFLY_GOOGLE:
				ret = true;
				break;
			case BUTTERFLY_MORE_PAYMENT:
				ret = true;
				break;
			}
		}
		else if(gameId == 88){
			BillingVersion bVer = DataCache.getInstance().billingVersion;
			switch(bVer){
				case BUTTERFLY_GOOGLE_JAPAN:
					ret = true;
					break;
				case BUTTERFLY_GOOGLE:
					ret = true;
					break;
				case BUTTERFLY_MORE_PAYMENT:
					ret = true;
					break;
			}
		}
		else if(gameId == 82){
			BillingVersion bVer = DataCache.getInstance().billingVersion;
			switch(bVer){
			case BUTTERFLY_GOOGLE_JAPAN:
				ret = true;
				break;
			case BUTTERFLY_GOOGLE:
				ret = true;
				break;
			case BUTTERFLY_MORE_PAYMENT:
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * 获取服务器区域ID
	 * @return
	 */
	public static String getRegionId() {
		// Any version without a case here, such as DEFAULT, GOOGLE_RUSSIA, AMAZON or YANDEX,
		// leaves this null, so callers must handle a null region.
		String regionId = null;
        // Several versions share a region: GOOGLE_KOREA, NAVER, ONE_STORE and KAKAO all give "9";
        // GOOGLE_JAPAN and BUTTERFLY_GOOGLE_JAPAN give "2"; the two other Butterfly versions give
        // "1".
        switch(DataCache.getInstance().billingVersion) {
        case GOOGLE: regionId = "3"; break;
        case GOOGLE_KOREA: regionId = "9"; break;
        case GOOGLE_JAPAN: regionId = "2"; break;
		case BUTTERFLY_GOOGLE_JAPAN:
			regionId = "2";
			break;
		case NAVER:
        case ONE_STORE:
		case KAKAO:
			regionId = "9";
			break;
		case BUTTERFLY_GOOGLE:
			regionId = "1"; break;
		case BUTTERFLY_MORE_PAYMENT:
			regionId = "1"; break;
        }
		return regionId;
	}

	/**
	 * 是否可登录google平台
	 * @return
	 */
	public static boolean hasLoginGoogle() {
		boolean has = false;
		// Class.forName checks whether the Google Play services client class can be loaded; if it
		// is missing the method returns false before the billing version is read, so a build
		// without that library never offers Google login.
		try {
			Class.forName("com.google.android.gms.common.api.GoogleApiClient");
		} catch (ClassNotFoundException e) {
			return has;
		}
		// With the library present, the four GOOGLE versions, NAVER, ONE_STORE and the three
		// Butterfly versions allow it; AMAZON, YANDEX, KAKAO and DEFAULT do not.
		BillingVersion billingVersion = DataCache.getInstance().billingVersion;
		switch (billingVersion) {
            case GOOGLE:
            case GOOGLE_RUSSIA:
            case GOOGLE_KOREA:
            case GOOGLE_JAPAN:
            case NAVER:
            case ONE_STORE:
				case BUTTERFLY_GOOGLE_JAPAN: has = true; break;
				case BUTTERFLY_GOOGLE: has = true; break;
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
		}
		return has;
	}

	/**
	 * 是否可登录facebook平台
	 * @return
	 */
	public static boolean hasLoginFacebook() {
		boolean has = false;
		try {
			Class.forName("com.facebook.FacebookSdk");
		} catch (ClassNotFoundException e) {
			return has;
		}
		
		// Same set as hasLoginGoogle plus AMAZON, and only when the Facebook SDK class loads.
		BillingVersion billingVersion = DataCache.getInstance().billingVersion;
		switch (billingVersion) {
            case GOOGLE:
            case GOOGLE_RUSSIA:
            case GOOGLE_KOREA:
            case GOOGLE_JAPAN:
            case NAVER:
            case ONE_STORE:
            case BUTTERFLY_GOOGLE_JAPAN:
            case AMAZON:
				case BUTTERFLY_GOOGLE: has = true; break;
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
		}
		return has;
	}

	/**
	 * 是否可登录amazon平台
	 * @return
	 */
	public static boolean hasLoginAmazon() {
		boolean has = false;
		try {
			Class.forName("com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager");
		} catch (ClassNotFoundException e) {
			return has;
		}
		
		// Amazon login needs both the Amazon authorization class and the AMAZON billing version.
		BillingVersion billingVersion = DataCache.getInstance().billingVersion;
		switch (billingVersion) {
            case AMAZON:
				has = true;
				break;
		}
		return has;
	}

	/**
	 * 是否可登录vk平台
	 * @return
	 */
	public static boolean hasLoginVK() {
		boolean has = false;
		try {
			Class.forName("com.vk.sdk.VKSdk");
		} catch (ClassNotFoundException e) {
			return has;
		}
		
		// VK, like Twitter and Kakao below, is tied to exactly one version: GOOGLE_RUSSIA here,
		// GOOGLE_JAPAN for Twitter, KAKAO for Kakao.
		BillingVersion billingVersion = DataCache.getInstance().billingVersion;
		switch (billingVersion) {
            case GOOGLE_RUSSIA:
				has = true;
				break;
		}
		return has;
	}
	
	/**
	 * 是否可登录twitter平台
	 * @return
	 */
	public static boolean hasLoginTwitter() {
		boolean has = false;
		try {
			Class.forName("com.twitter.sdk.android.Twitter");
		} catch (ClassNotFoundException e) {
			return has;
		}
		
		BillingVersion billingVersion = DataCache.getInstance().billingVersion;
		switch (billingVersion) {
            case GOOGLE_JAPAN:
				has = true;
				break;
		}
		return has;
	}
	
	/**
	 * 是否可登录kakao平台
	 * @return
	 */
	public static boolean hasLoginKaKao() {
		boolean has = false;
		try {
			Class.forName("com.kakao.usermgmt.UserManagement");
		} catch (ClassNotFoundException e) {
			return has;
		}
		
		BillingVersion billingVersion = DataCache.getInstance().billingVersion;
		switch (billingVersion) {
		case KAKAO:
			has = true;
			break;
		}
		return has;
	}
	
	/**
	 * 是否可使用paymentId
	 * @return
	 */
	public static boolean hasPaymentId(int paymentId) {
		// Each known payment id maps to the billing versions that support it; an unlisted id, or a
		// listed id under another version, returns false.
		boolean has = false;
		// Id 100 covers the GOOGLE and Butterfly versions plus KAKAO; e.g. hasPaymentId(100) under
		// KAKAO is true, under NAVER false.
		if (paymentId == 100) {
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case GOOGLE:
				case GOOGLE_RUSSIA:
				case GOOGLE_KOREA:
				case GOOGLE_JAPAN:
				case BUTTERFLY_GOOGLE_JAPAN:
				case BUTTERFLY_GOOGLE:
				case BUTTERFLY_MORE_PAYMENT:
				case KAKAO:
					has = true; break;
			}
		} else if (paymentId == 101) {
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case AMAZON:
					has = true; break;
			}
		} else if (paymentId == 102) {
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case YANDEX:
					has = true; break;
			}
		} else if (paymentId == 103) {
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case NAVER:
					has = true; break;
			}
		} else if (paymentId == 104) {
			// KAKAO accepts both 100 and 104, so one version can support more than one id.
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case ONE_STORE:
				case KAKAO:
					has = true; break;
			}
		} else if (paymentId == 200){
			// Ids 200 through 211 are accepted only under BUTTERFLY_MORE_PAYMENT; 211 is tested
			// after 300, but each id matches one branch, so the order does not change the result.
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
			}
		} else if (paymentId == 201){
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
			}
		} else if (paymentId == 202){
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
			}
		} else if (paymentId == 203){
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
			}
		} else if (paymentId == 204){
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
			}
		} else if (paymentId == 205){
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
			}
		} else if (paymentId == 206){
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
			}
		} else if (paymentId == 207){
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
			}
		} else if (paymentId == 208){
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
			}
		} else if (paymentId == 209){
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true; break;
			}
		} else if (paymentId == 210) {
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true;break;
			}
		} else if (paymentId == 300) {
			// Ids 300 and 131 are accepted only under GOOGLE.
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case GOOGLE: has = true;break;
			}
		} else if (paymentId == 211) {
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case BUTTERFLY_MORE_PAYMENT: has = true;break;
			}
		} else if (paymentId == 131) {
			BillingVersion billingVersion = DataCache.getInstance().billingVersion;
			switch (billingVersion) {
				case GOOGLE: has = true;break;
			}
		}
		return has;
	}
}
