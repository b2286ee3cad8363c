/*
 * Checks that BillingFunction's answers follow the billing version and game id in the shared
 * DataCache: floating buttons, region id, offered sign-ins and accepted payment ids. Each case
 * sets both fields before asking, since the cache is one shared instance.
 */
package com.cyrorel;

import static com.cyrorel.BillingVersion.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrorel.data.DataCache;

import org.junit.Test;

public class BillingFunctionTest {

    /**
     * Writes straight into the cache fields that BillingFunction reads; a null game id is allowed,
     * as the DEFAULT case shows.
     */
    private static void use(BillingVersion version, String gameId) {
        DataCache.getInstance().billingVersion = version;
        DataCache.getInstance().gameId = gameId;
    }

    @Test
    public void floatButtonsDependOnVersionAndGame() {
        use(DEFAULT, null);
        assertTrue(BillingFunction.needFloatHide());
        assertFalse(BillingFunction.needFloatButton4());
        use(GOOGLE_KOREA, "38");
        assertFalse(BillingFunction.needFloatHide());
        assertFalse(BillingFunction.needFloatButton4());
        // The fourth float button depends on version and game together: GOOGLE_RUSSIA with 38 and
        // BUTTERFLY_GOOGLE with 44 get it, while GOOGLE with 44 and BUTTERFLY_GOOGLE with x do
        // not.
        use(GOOGLE_RUSSIA, "38");
        assertTrue(BillingFunction.needFloatButton4());
        use(BUTTERFLY_GOOGLE, "44");
        assertTrue(BillingFunction.needFloatButton4());
        use(GOOGLE, "44");
        assertFalse(BillingFunction.needFloatButton4());
        use(BUTTERFLY_GOOGLE_JAPAN, "88");
        assertTrue(BillingFunction.needFloatButton4());
        use(BUTTERFLY_GOOGLE_JAPAN, "56");
        assertFalse(BillingFunction.needFloatButton4());
        use(BUTTERFLY_GOOGLE, "x");
        assertFalse(BillingFunction.needFloatButton4());
    }

    @Test
    public void regionsAndSignInsDependOnVersionAndPresentSdks() {
        // GOOGLE_RUSSIA has no region id, while KAKAO maps to 9 and BUTTERFLY_MORE_PAYMENT to 1.
        use(GOOGLE_RUSSIA, "109");
        assertNull(BillingFunction.getRegionId());
        assertTrue(BillingFunction.hasLoginVK());
        // Sign-ins are not decided by version alone: under KAKAO the KaKao sign-in is reported
        // absent, as is the Amazon one under AMAZON.
        use(KAKAO, "109");
        assertEquals("9", BillingFunction.getRegionId());
        assertFalse(BillingFunction.hasLoginKaKao());
        use(BUTTERFLY_MORE_PAYMENT, "109");
        assertEquals("1", BillingFunction.getRegionId());
        assertTrue(BillingFunction.hasLoginGoogle());
        use(AMAZON, "109");
        assertTrue(BillingFunction.hasLoginFacebook());
        assertFalse(BillingFunction.hasLoginGoogle());
        assertFalse(BillingFunction.hasLoginAmazon());
        use(YANDEX, "109");
        assertFalse(BillingFunction.hasLoginFacebook());
        use(GOOGLE_JAPAN, "109");
        assertFalse(BillingFunction.hasLoginTwitter());
    }

    @Test
    public void paymentIdsDependOnVersion() {
        use(KAKAO, "109");
        assertTrue(BillingFunction.hasPaymentId(100));
        assertTrue(BillingFunction.hasPaymentId(104));
        use(AMAZON, "109");
        assertFalse(BillingFunction.hasPaymentId(100));
        assertTrue(BillingFunction.hasPaymentId(101));
        use(GOOGLE_RUSSIA, "109");
        assertFalse(BillingFunction.hasPaymentId(131));
        assertFalse(BillingFunction.hasPaymentId(300));
        // The same id 205 is accepted under BUTTERFLY_MORE_PAYMENT but not under BUTTERFLY_GOOGLE.
        use(BUTTERFLY_MORE_PAYMENT, "109");
        assertTrue(BillingFunction.hasPaymentId(205));
        assertFalse(BillingFunction.hasPaymentId(999));
        use(BUTTERFLY_GOOGLE, "109");
        assertFalse(BillingFunction.hasPaymentId(205));
    }
}
