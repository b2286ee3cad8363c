package com.cyrorel;

/**
 * The store and region build that the billing SDK serves; BillingFunction answers per version.
 */
public enum BillingVersion {
	DEFAULT,
	GOOGLE,
	GOOGLE_RUSSIA,
	GOOGLE_KOREA,
	GOOGLE_JAPAN,
	NAVER,
	ONE_STORE,
	BUTTERFLY_GOOGLE_JAPAN,
	AMAZON,
	BUTTERFLY_GOOGLE,
	BUTTERFLY_MORE_PAYMENT,
	YANDEX,
	KAKAO
}
