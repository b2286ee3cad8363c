/*
 * Drives the SDK's account, billing and analytics entry points as the game's native code would,
 * then checks what reached the engine and the tagged logs. Most cases call init first, which is
 * expected to give OnInit(0), so later engine calls are checked by their position after it. Queued
 * work is flushed with idle before asserting, while billing answers are fed straight into the
 * service's callback.
 */
package com.galbelix.dungeonguardians;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.gl2jni.ShadowSnailJonitOperationJni;
import com.cyrorel.BillingCallback;
import com.cyrorel.BillingFunction;
import com.cyrorel.BillingService;
import com.cyrorel.BillingVersion;
import com.cyrorel.data.DataCache;
import com.snail.jointoperation.Logger;
import com.snail.jointoperation.SnailJointOperationSDK;
import com.snail.util.CatcherInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AccountTest extends GameTestBase {

    /**
     * Counts messages starting with the prefix, so a repeated event shows up as a number above
     * one.
     */
    private static long count(List<String> messages, String prefix) {
        return messages.stream().filter(m -> m.startsWith(prefix)).count();
    }

    @Test
    public void appSettingDebugModeOneTurnsSandboxAndDebugLogsOn() {
        // Sandbox is cleared first so that only the debugMode 1 call can turn it on; debugMode 0
        // leaves sandbox and debug logging off.
        DataCache.getInstance().isSandbox = false;
        SnailJointOperationSDK.appSetting(SnailJointOperationSDK.SNAIL_SCREEN_ORIENTATION_LANDSCAPE, 0);
        idle();
        Logger.d("quiet");
        assertFalse(DataCache.getInstance().isSandbox);
        SnailJointOperationSDK.appSetting(SnailJointOperationSDK.SNAIL_SCREEN_ORIENTATION_LANDSCAPE, 1);
        idle();
        Logger.d("loud");
        assertTrue(DataCache.getInstance().isSandbox);
        assertTrue(logs("appstore").contains("loud"));
        assertFalse(logs("appstore").contains("quiet"));
    }

    @Test
    public void initAnswersAndSetsUpBillingForTheChosenLanguage() {
        init();
        assertEquals(Arrays.asList("OnInit(0)"), calls());
        DataCache cache = DataCache.getInstance();
        assertEquals("109", cache.gameId);
        assertEquals(BillingVersion.GOOGLE, cache.billingVersion);
        assertEquals(Locale.ENGLISH, cache.locale);
        // The crash info is expected to carry the same taiji_android_ channel that AmberActivity
        // gives the exception handler, ending in files here.
        assertTrue(CatcherInfo.getInstance().toString().contains("channelName=taiji_android_files"));
    }

    @Test
    public void initMapsLanguageToBillingVersionAndLocale() {
        // The saved language picks both version and locale: russian gives GOOGLE_RUSSIA with ru,
        // chineset stays on GOOGLE with traditional Chinese, and ARAB gives ar.
        saveLanguage("russian");
        init();
        assertEquals(BillingVersion.GOOGLE_RUSSIA, DataCache.getInstance().billingVersion);
        assertEquals("ru", DataCache.getInstance().locale.getLanguage());
        saveLanguage("chineset");
        init();
        assertEquals(BillingVersion.GOOGLE, DataCache.getInstance().billingVersion);
        assertEquals(Locale.TRADITIONAL_CHINESE, DataCache.getInstance().locale);
        saveLanguage("ARAB");
        init();
        assertEquals("ar", DataCache.getInstance().locale.getLanguage());
    }

    @Test
    public void billingFunctionAnswersForTheInitialisedGame() {
        // With the default English setup the game is on GOOGLE with region 3, only Google and
        // Facebook sign-ins, and payment id 131 but not 101.
        init();
        assertFalse(BillingFunction.needFloatHide());
        assertFalse(BillingFunction.needFloatButton4());
        assertEquals("3", BillingFunction.getRegionId());
        assertTrue(BillingFunction.hasLoginGoogle());
        assertTrue(BillingFunction.hasLoginFacebook());
        assertFalse(BillingFunction.hasLoginVK() || BillingFunction.hasLoginAmazon() || BillingFunction.hasLoginTwitter()
                || BillingFunction.hasLoginKaKao());
        assertTrue(BillingFunction.hasPaymentId(131));
        assertFalse(BillingFunction.hasPaymentId(101));
    }

    @Test
    public void everySignInGivesOnLoginAndRegistersOnce() {
        init();
        // Three sign-in routes each give one OnLogin with a guest account and a 32-character
        // token, yet the registration event is logged only once in each analytics log.
        SnailJointOperationSDK.login("1");
        SnailJointOperationSDK.loginOfficial("a", "b");
        SnailJointOperationSDK.switchAccount();
        idle();
        List<String> calls = calls();
        assertEquals(4, calls.size());
        for (String call : calls.subList(1, 4)) {
            assertTrue(call, call.matches("OnLogin\\(2, guest\\w+, \\w{32}\\)"));
        }
        assertEquals(1, count(logs("AppsFlyerLib"), "trackEvent af_complete_registration {af_registration_method=snail|guest"));
        assertEquals(1, count(logs("AppEventsLogger"), "registration"));
    }

    @Test
    public void thirdPartySignInsGiveOnLoginEx() {
        init();
        SnailJointOperationSDK.login("1");
        idle();
        BillingCallback service = BillingService.callback;
        // Clears the engine calls recorded so far, so only the answers fed in below are counted.
        ShadowSnailJonitOperationJni.calls.clear();
        service.onResult(1, "action.login", new String[]{"type.google", "acc", "gid", "uid"});
        service.onResult(1, "action.login", new String[]{"type.vk", "acc", "vid", "uid", "sec"});
        // A null Facebook id is replaced by a generated one with 32 hex digits, and the
        // back-reference requires the same value inside the login string.
        service.onResult(1, "action.login", new String[]{"type.facebook", "acc", null, "uid"});
        // Result code 0 gives no OnLoginEx, so four answers leave three calls.
        service.onResult(0, "action.login", new String[]{"type.common", "acc", "t", "uid"});
        List<String> calls = calls();
        assertEquals(3, calls.size());
        assertEquals("OnLoginEx(2, gid, uid, #google_gmiduid,gid, google)", calls.get(0));
        assertEquals("OnLoginEx(2, vid, uid, #vk_gmiduid$sec,vid, vk)", calls.get(1));
        assertTrue(calls.get(2), calls.get(2).matches(
                "OnLoginEx\\(2, (FUCKFBNONEUID[0-9a-f]{32}), uid, #facebook_gmiduid,\\1, FaceBook\\)"));
    }

    @Test
    public void gameLoginResultTellsTheSignInServiceOnlyForZeroAndOne() {
        // Only results 0 and 1 reach the sign-in service, as loginSuccess and loginFail in that
        // order; 2 is ignored.
        SnailJointOperationSDK.OnGameLoginRes(0, "", "");
        SnailJointOperationSDK.OnGameLoginRes(1, "", "");
        SnailJointOperationSDK.OnGameLoginRes(2, "", "");
        idle();
        assertEquals(Arrays.asList("loginSuccess", "loginFail"), logs("BillingService"));
    }

    @Test
    public void logoutRemovesTheFloatingView() {
        SnailJointOperationSDK.logout();
        idle();
        assertEquals(Arrays.asList("userCenterFloatViewDestory"), logs("BillingService"));
    }

    @Test
    public void paymentIsUnpaidUntilTheServiceSaysPaid() {
        init();
        // Starting a payment only sends it to the service; af_purchase and the purchase event are
        // logged only after the service answers 1 for the same serial.
        SnailJointOperationSDK.payProduct("acc", "serial-1", "com.dungeonguardians.product.2", "Gems", "4.99", "", "", "", "", "", "");
        idle();
        assertTrue(logs("BillingService").contains("paymentAbroad serial-1"));
        assertEquals(0, count(logs("AppsFlyerLib"), "trackEvent af_purchase"));
        BillingService.callback.onResult(1, "action.payment", new String[]{"serial-1"});
        assertEquals(1, logs("AppsFlyerLib").stream()
                .filter(m -> m.startsWith("trackEvent af_purchase") && m.contains("af_content_id=com.dungeonguardians.product.2")).count());
        assertTrue(logs("AppEventsLogger").contains("purchase 1.0"));
    }

    /**
     * Orders the same product for game 109 with only the paytype varied, then flushes queued work.
     */
    private static void createOrder(String paytype) {
        SnailJointOperationSDK.createOrderNo("109", "s1", "acc", "ch", "com.dungeonguardians.product.2", "Gems", paytype);
        idle();
    }

    @Test
    public void orderGoesByPaytype() {
        init();
        // Paytype 1 goes to the snail-coin top-up; 2 orders through payment id 131 with price and
        // name, null through id 100 without them, and only these two give OnCreateOrderNoRes.
        createOrder("1");
        assertTrue(logs("BillingService").contains("imprestSnailCoin"));
        createOrder("2");
        assertTrue(logs("BillingService").contains("createOrderAbroad 131 com.dungeonguardians.product.2 4.99 Gems"));
        createOrder(null);
        assertTrue(logs("BillingService").contains("createOrderAbroad 100 com.dungeonguardians.product.2 null null"));
        List<String> calls = calls();
        assertEquals(3, calls.size());
        assertTrue(calls.get(1).matches("OnCreateOrderNoRes\\(\\w+\\)") && calls.get(2).matches("OnCreateOrderNoRes\\(\\w+\\)"));
    }

    @Test
    public void giftPackOrdersOnlyUnderGoogle() {
        // Under GOOGLE_RUSSIA, paytype 2 adds no engine call, while paytype 3 adds one.
        saveLanguage("russian");
        init();
        createOrder("2");
        assertEquals(1, calls().size());
        createOrder("3");
        assertEquals(2, calls().size());
    }

    @Test
    public void userCenterReportsABoundEmail() {
        SnailJointOperationSDK.enterUserCenter();
        idle();
        assertEquals(Arrays.asList("userCenterButton"), logs("BillingService"));
        // A bind-email answer with code 0 is dropped; only code 1 gives onBindEmail, and null args
        // are accepted.
        BillingService.callback.onResult(0, "action.bind.email", null);
        BillingService.callback.onResult(1, "action.bind.email", null);
        assertEquals(Arrays.asList("onBindEmail()"), calls());
    }

    @Test
    public void levelUpsLogTutorialOnceAndLevelEvents() {
        init();
        // From levels 6 to 30, AppsFlyerLib gets the tutorial event plus lvl 10 and 21, while
        // AppEventsLogger gets it plus level17 and level30.
        for (int level : new int[]{6, 7, 8, 10, 17, 21, 30}) {
            SnailJointOperationSDK.roleLevelUp(level, "s1", "S1");
        }
        idle();
        // Two earlier AppsFlyerLib entries are skipped, so the level events are read from index 2.
        assertEquals(Arrays.asList("trackEvent af_tutorial_completion {}", "trackEvent lvl 10 {}", "trackEvent lvl 21 {}"),
                logs("AppsFlyerLib").subList(2, 5));
        assertEquals(Arrays.asList("tutorialcompletion", "level17", "level30"), logs("AppEventsLogger"));
    }

    @Test
    public void roleLoginConfirmsSendsFormLogsAndShowsFloatingView() {
        init();
        // Two role logins differ only in the last argument: the first three service entries are
        // loginSuccess, the login form with channel 2D and the float view, while af_login and
        // login are counted twice and VIP once.
        SnailJointOperationSDK.submitLoginRoleInfo(5, "Hero", "t", "s9", "S9", "acc", "acc-id", "uid", 2);
        SnailJointOperationSDK.submitLoginRoleInfo(5, "Hero", "t", "s9", "S9", "acc", "acc-id", "uid", 3);
        idle();
        assertEquals(Arrays.asList("loginSuccess", "sendLoginForm server=s9 account=acc-id Bundle[{channelId=2D}]",
                "userCenterFloatViewShow"), logs("BillingService").subList(0, 3));
        assertEquals(2, count(logs("AppsFlyerLib"), "trackEvent af_login {loginInfo=snail||Hero}"));
        assertEquals(1, count(logs("AppsFlyerLib"), "trackEvent VIP {VIP=true}"));
        assertEquals(2, count(logs("AppEventsLogger"), "login Bundle[{loginInfo=snail||Hero}]"));
        // The crash info records the account id and role name given at role login.
        assertTrue(CatcherInfo.getInstance().toString().contains("account=acc-id\nroleName=Hero"));
        BillingService.callback.onResult(1, "action.bind.email", null);
        assertEquals("onBindEmail()", calls().get(1));
    }

    @Test
    public void vipLevelsUpToFifteenAreLogged() {
        init();
        // VIP level 15 is logged as VIP15, while 16 adds no event.
        SnailJointOperationSDK.roleVipLevelUp(15);
        SnailJointOperationSDK.roleVipLevelUp(16);
        idle();
        assertEquals(Arrays.asList("VIP15"), logs("AppEventsLogger"));
    }
}
