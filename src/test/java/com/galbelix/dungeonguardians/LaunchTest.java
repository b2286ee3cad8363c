/*
 * Checks what happens between app start and the game: the application's setup, the logo screen's
 * timed hand-off to AmberActivity, the language grid shown when the device language has no match,
 * how the chosen language is derived and saved, and the in-game dialog that changes language or
 * restarts. The saved language lives in default shared preferences under one key, so some tests
 * save an empty value to make the next read derive it again from the locale.
 */
package com.galbelix.dungeonguardians;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.TextView;

import com.snail.SnailApp;
import com.snail.jointoperation.SelectLanguageUtil;
import com.snail.jointoperation.SnailJointOperationSDK;
import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Arrays;

public class LaunchTest extends GameTestBase {

    @Test
    public void appStartSetsUpSnailAppTrackingAndVk() {
        // By the time any activity exists, the application is registered with SnailApp and
        // tracking has started with a dev key and USD as the currency.
        assertSame(RuntimeEnvironment.getApplication(), SnailApp.getContext());
        assertTrue(logs("AppsFlyerLib").containsAll(Arrays.asList("startTracking YOUR_APPSFLYER_DEV_KEY", "setCurrencyCode USD")));
        // VK starts signed out; the VK share and friend tests rely on their first call only
        // signing in.
        assertFalse(VKSdk.isLoggedIn());
    }

    @Test
    public void launchScreenOpensGameAfterLogoAndWait() {
        LaunchingActivity launching = Robolectric.buildActivity(LaunchingActivity.class).setup().get();
        // Robolectric draws nothing, so the logo's animation ends at once; the 1 s wait still holds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // At 900 ms the wait is not over, so nothing has started; by 1700 ms it has.
        assertNull(shadowOf(launching).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(AmberActivity.class.getName(), shadowOf(launching).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launching.isFinishing());
        // With the default English locale the launch saves english and no grid is needed.
        assertEquals("english", SelectLanguageUtil.getSelectedLanguage(launching, ""));

        // Back during the wait leaves the logo screen, and the game is not opened after it.
        ActivityController<LaunchingActivity> left = Robolectric.buildActivity(LaunchingActivity.class).setup();
        // After back and destroy, 2 s pass and still nothing starts, so the delayed start is
        // dropped along with the screen.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(left.get()).peekNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "ja")
    public void languageGridAsksInTappedLanguageAndSavesOnConfirm() {
        LaunchingActivity launching = Robolectric.buildActivity(LaunchingActivity.class).setup().get();
        // Japanese matches no listed language, so after the wait the grid dialog is shown instead
        // of the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GridView grid = languageGrid();
        // Eight languages; cell 1 is French and shows its name in French.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("Français", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());

        AlertDialog ask = tapLanguage(grid, 1);
        // The confirmation is worded in the tapped language, not in the device's Japanese.
        assertEquals("Jouer en français ?", shadowOf(ask).getMessage());
        // Declining closes only the confirmation: the grid stays up, nothing is saved and the game
        // does not start.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertTrue(grid.isShown());
        assertNull(shadowOf(launching).peekNextStartedActivity());

        // Confirming saves french and only then starts the game.
        tapLanguage(grid, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("french", SelectLanguageUtil.getSelectedLanguage(launching, ""));
        assertEquals(AmberActivity.class.getName(), shadowOf(launching).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "ja")
    public void languageQueryFallsBackToEnglishAndReadsTheSavedChoice() {
        // With nothing saved and no match for Japanese, getLanguage answers english, while
        // getSelectedLanguage returns the caller's default, here none.
        assertEquals("english", SnailJointOperationSDK.getLanguage());
        assertEquals("none", SelectLanguageUtil.getSelectedLanguage(game, "none"));
        saveLanguage("german");
        // Once a value is saved, it is returned instead of anything derived from the locale.
        assertEquals("german", SnailJointOperationSDK.getLanguage());
    }

    @Test
    public void selectedLanguageIsSavedFromCountryForChineseElseFromLocale() {
        Context app = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.setQualifiers("zh-rCN");
        // Chinese goes by country, zh-rCN giving chineses and zh-rTW chineset; other locales go by
        // language alone.
        assertEquals("chineses", SelectLanguageUtil.getSelectedLanguage(app));
        // Each one-argument read saves what it derives, so an empty value is saved to let the next
        // read derive again.
        saveLanguage("");
        RuntimeEnvironment.setQualifiers("zh-rTW");
        assertEquals("chineset", SelectLanguageUtil.getSelectedLanguage(app));
        saveLanguage("");
        RuntimeEnvironment.setQualifiers("fr");
        assertEquals("french", SelectLanguageUtil.getSelectedLanguage(app));
        RuntimeEnvironment.setQualifiers("de");
        // de still gives french because the fr read saved french, and both forms return a saved
        // value without looking at the locale.
        assertEquals("french", SelectLanguageUtil.getSelectedLanguage(app));
        assertEquals("french", SelectLanguageUtil.getSelectedLanguage(app, ""));
    }

    @Test
    public void missingLanguageAssetChoosesNothing() {
        Context noAssets = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return null;
            }
        };
        // Without assets no language can be matched, so the answer is empty and nothing is stored.
        assertEquals("", SelectLanguageUtil.getSelectedLanguage(noAssets));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(noAssets).contains("snail_select_language_key"));
        String[] chosen = {null};
        SelectLanguageUtil.showSelectLanguageDialog(noAssets, result -> chosen[0] = result);
        // The callback has already run with an empty result when the call returns, with no dialog
        // and no idle.
        assertEquals("", chosen[0]);
    }

    @Test
    public void chooseDialogSetsLanguageOrSchedulesRestart() {
        // With 0 the grid is shown; confirming cell 5 sets russian and tells the engine through
        // onSystemSetLanguage, its only call.
        SnailJointOperationSDK.showChooseDialog(0);
        idle();
        tapLanguage(languageGrid(), 5).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("onSystemSetLanguage()"), calls());
        assertEquals("russian", SnailJointOperationSDK.getLanguage());

        // With 1 no grid is used: an alarm is set whose intent opens AmberActivity again, and the
        // running game finishes.
        SnailJointOperationSDK.showChooseDialog(1);
        idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        assertEquals(AmberActivity.class.getName(),
                shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }
}
