/*
 * Lists the languages the billing SDK's screens can show, each paired with the Locale that selects
 * its texts.
 */
package com.cyrorel;

import java.util.Locale;

/**
 * Languages of the billing SDK's screens, each with its Locale.
 */
public enum BillingLanguage {
	CHINESE_SIMPLIFIED(Locale.SIMPLIFIED_CHINESE),
	CHINESE_TRADITIONAL(Locale.TRADITIONAL_CHINESE),
	/**
	 * Russian and the others below are built from bare language codes, as Locale has no constant
	 * for them.
	 */
	RUSSIAN(new Locale("ru")),
	GERMAN(Locale.GERMAN),
	FRENCH(Locale.FRENCH),
	ARABIC(new Locale("ar")),
	TURKIC(new Locale("tr")),
	THAI(new Locale("th")),
	SPANISH(new Locale("es")),
	PORTUGUESE(new Locale("pt")),
	ENGLISH(Locale.ENGLISH);

	public final Locale locale;

	BillingLanguage(Locale locale) {
		this.locale = locale;
	}
}
