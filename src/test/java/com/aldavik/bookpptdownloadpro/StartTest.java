/*
 * Drives the app's screens in Robolectric and checks which screen each action starts, what it
 * shows, and what it stores. The helpers work together: home seeds the "MyPref" preferences so the
 * launcher skips onboarding, next consumes the latest started intent and builds that screen, and
 * pref and cardText read back stored values and card labels. Because next removes intents from the
 * shadow's queue, each test must take them in the order the screens started them.
 */
package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.aldavik.bookpptdownloadpro.activity.DailyEbookActivity;
import com.aldavik.bookpptdownloadpro.activity.DailyEbookLibrary2Activity;
import com.aldavik.bookpptdownloadpro.activity.DownloadActivity;
import com.aldavik.bookpptdownloadpro.activity.Library1HomeActivity;
import com.aldavik.bookpptdownloadpro.activity.LibraryV2Activity;
import com.aldavik.bookpptdownloadpro.activity.LibraryV3ActivityNew;
import com.aldavik.bookpptdownloadpro.activity.LocalBookActivity;
import com.aldavik.bookpptdownloadpro.activity.PopularActivity;
import com.aldavik.bookpptdownloadpro.activity.LanguageActivity;
import com.aldavik.bookpptdownloadpro.activity.MainActivity;
import com.aldavik.bookpptdownloadpro.activity.MoreApp;
import com.aldavik.bookpptdownloadpro.activity.PrivacyPolicyActivity;
import com.aldavik.bookpptdownloadpro.activity.WalkThroughActivity;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Start and onboarding, the home screen, language choice, more apps, share and rate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Gives null when the key was never written or has been removed, which
     * changeLanguageLetsTheUserPickAgain relies on.
     */
    static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(key, null);
    }

    /** Launches the screen the last one started, checking it is of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Removes the intent from the shadow's queue; if nothing was started, intent is null and
        // the next line throws NullPointerException instead of failing the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the activity through creation to a resumed, visible state, so its click
        // handlers can be used right away.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static MainActivity home() {
        return home("en");
    }

    /** A later start, with onboarding done in the given language. */
    static MainActivity home(String lang) {
        // commit writes synchronously, so the values are stored before MainActivity is built
        // below; laterRunOpensHomeDirectly checks that these keys make the launcher stay on home.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("privacy_data1", "false").putString("lang", lang).putString("already", "already").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstRunWalksPrivacyLanguageAndWalkThroughToHome() {
        // Preferences start empty here, so this is a first run and the launcher must finish and
        // hand on to the privacy screen.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        PrivacyPolicyActivity privacy = next(launcher, PrivacyPolicyActivity.class);
        privacy.findViewById(R.id.accept).performClick();

        LanguageActivity language = next(privacy, LanguageActivity.class);
        RecyclerView languages = language.findViewById(R.id.select_lang);
        assertEquals(2, languages.getAdapter().getItemCount());
        // Position 1 is the second of the two languages; the assertion after continue shows that
        // its code is "id".
        languages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_lang).performClick();
        language.findViewById(R.id.continue_btn).performClick();
        assertEquals("id", pref("lang"));

        WalkThroughActivity walk = next(language, WalkThroughActivity.class);
        // The title is already Indonesian because the choice above was saved before this screen
        // was built.
        assertEquals("Buku Populer", ((TextView) walk.findViewById(R.id.title)).getText().toString());
        Button nextButton = walk.findViewById(R.id.btn_next);
        // Five clicks reach the last page, where the button reads "Get Started"; the sixth click
        // below leaves for home.
        for (int i = 0; i < 5; i++) nextButton.performClick();
        assertEquals("Get Started", nextButton.getText().toString());
        nextButton.performClick();
        MainActivity main = next(walk, MainActivity.class);
        assertFalse(main.isFinishing());
        assertTrue(main.findViewById(R.id.search).isShown());
        assertEquals("E-book Populer", cardText(main, R.id.popular));
    }

    @Test
    public void walkThroughStaysThroughARotation() {
        ActivityController<WalkThroughActivity> walk = Robolectric.buildActivity(WalkThroughActivity.class).setup();
        // recreate imitates a configuration change such as a rotation; the rebuilt screen must
        // neither finish nor start another.
        walk.recreate();
        assertFalse(walk.get().isFinishing());
        assertEquals(null, shadowOf(walk.get()).getNextStartedActivity());
    }

    static String cardText(Activity screen, int card) {
        // Expects the card to be a ViewGroup whose first child is a TextView; any other layout
        // gives a ClassCastException.
        return ((TextView) ((ViewGroup) screen.findViewById(card)).getChildAt(0)).getText().toString();
    }

    @Test
    public void privacyPageComesBackUntilAccepted() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Closing the privacy screen without accepting leaves it unaccepted, so the next launch
        // must hand on to it again.
        next(launcher, PrivacyPolicyActivity.class).finish();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(again.isFinishing());
        next(again, PrivacyPolicyActivity.class).findViewById(R.id.accept).performClick();
        // Only an accept click ends the first-run state.
        assertFalse(StaticUtils.isFirstRun(again));
    }

    @Test
    public void laterStartUsesTheSavedLanguage() {
        MainActivity main = home("id");
        // Both the home card and the Popular screen's title come out in Indonesian for the saved
        // code "id".
        assertEquals("E-book Populer", cardText(main, R.id.popular));
        main.findViewById(R.id.popular).performClick();
        assertEquals("E-book Populer", next(main, PopularActivity.class).getTitle().toString());
    }

    @Test
    public void laterRunOpensHomeDirectly() {
        MainActivity main = home();
        assertFalse(main.isFinishing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachCardStartsItsScreen() {
        MainActivity main = home();
        // Each row pairs a card's view id with the screen it must start; the rows are clicked in
        // order and each click's intent is consumed, so a card that starts nothing fails with a
        // NullPointerException.
        Object[][] cards = {{R.id.popular, PopularActivity.class}, {R.id.dailyebooks, DailyEbookActivity.class},
                {R.id.dailyebooks2, DailyEbookLibrary2Activity.class}, {R.id.newlibrary, Library1HomeActivity.class},
                {R.id.library2, LibraryV2Activity.class}, {R.id.library_latest, LibraryV3ActivityNew.class},
                {R.id.ddown, DownloadActivity.class}, {R.id.owns, LocalBookActivity.class}, {R.id.moreapp, MoreApp.class}};
        for (Object[] card : cards) {
            main.findViewById((Integer) card[0]).performClick();
            assertEquals(((Class<?>) card[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void changeLanguageLetsTheUserPickAgain() {
        MainActivity main = home();
        main.findViewById(R.id.change_lang).performClick();
        // The saved language is cleared as soon as the button is clicked, before the language
        // screen is even built.
        assertEquals(null, pref("lang"));
        LanguageActivity language = next(main, LanguageActivity.class);
        assertFalse(language.isFinishing());
    }

    @Test
    public void moreAppsOpensAStoreLink() {
        MainActivity main = home();
        main.findViewById(R.id.moreapp).performClick();
        MoreApp more = next(main, MoreApp.class);
        more.findViewById(R.id.pdfreader).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=pdfreader.supercoders.in", store.getDataString());
        more.findViewById(R.id.pdf_tool).performClick();
        more.findViewById(R.id.virtualtradex).performClick();
        // ShadowLog holds the logged analytics events; the last two must come from the two clicks
        // in order, PDF Tool first and then Virtual TradeX.
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertTrue(events.get(events.size() - 2).msg.contains("app_name=PDF Tool}"));
        assertTrue(events.get(events.size() - 1).msg.contains("app_name=Virtual TradeX}"));
    }

    @Test
    public void adsRunOnTheStandInWithoutShowing() {
        MainActivity main = home();
        assertTrue(((FrameLayout) main.findViewById(R.id.smart_banner)).getChildAt(0) instanceof AdView);
        // The counters are static, so they are reset so that this test's count does not depend on
        // earlier calls.
        StaticUtils.clicks = 0;
        StaticUtils.failedInt = 0;
        // Two calls leave failedInt at 0; the test expects the third to attempt an interstitial
        // whose failure sets failedInt to 11, and the reset and repeat below check that the cycle
        // starts over.
        StaticUtils.showInterestialAds(main);
        StaticUtils.showInterestialAds(main);
        Wait.until(() -> true);
        assertEquals(0, StaticUtils.failedInt);
        StaticUtils.showInterestialAds(main);
        Wait.until(() -> StaticUtils.failedInt == 11);
        StaticUtils.failedInt = 0;
        StaticUtils.showInterestialAds(main);
        Wait.until(() -> true);
        assertEquals(0, StaticUtils.failedInt);
        StaticUtils.showInterestialAds(main);
        Wait.until(() -> StaticUtils.failedInt == 11);
        // No ad screen was started by any of the calls.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void menuSharesAndRatesTheApp() {
        MainActivity main = home();
        // Calls the handler directly with a RoboMenuItem, so no menu has to be inflated; the share
        // comes wrapped in a chooser, and the real intent sits in its EXTRA_INTENT.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.try_the_latest_app), share.getStringExtra(Intent.EXTRA_TEXT));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        // Rating opens a market: URI that names this app's own package.
        assertEquals("market://details?id=com.aldavik.bookpptdownloadpro", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
