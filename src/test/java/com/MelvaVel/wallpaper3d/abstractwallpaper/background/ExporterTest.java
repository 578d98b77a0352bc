/*
 * Calls exporter's static ad methods directly, without going through a screen, for the AdMob,
 * facebook and unity networks. Shows and clicks are counted in the loved preferences under a kind,
 * the day and a tag, with total as a running tag. The tests cover error toasts gated by cartier,
 * the show cadence worked out from stored draws, and which activity result lets a delayed ad show.
 * Each test launches cease first, to provide an activity and a stored config.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExporterTest extends AppCase {

    @Test
    public void admobAndFacebookLoadAndShowPreloadCountClicksAndRelease() {
        cease gallery = launch().get();
        String[] types = {"AdMob", "facebook"};
        // Each runnable fires a click on the listener last registered with that network's
        // InterstitialAd. The AdMob click arrives as leaving the application.
        Runnable[] clicks = {() -> com.google.android.gms.ads.InterstitialAd.lastListener.onAdLeftApplication(),
            () -> com.facebook.ads.InterstitialAd.lastListener.onAdClicked(null)};
        for (int network = 0; network < 2; network++) {
            exporter.setAdType(types[network]);
            exporter.loadInterstitial("unit11", gallery, 0L, "a" + network);
            clicks[network].run();
            assertEquals(types[network], 1, today("excitement", "a" + network));

            exporter.loadInterstitialLogged("unit12", gallery, "b" + network);
            assertTrue(exporter.isAdReady(gallery));
            exporter.showAd(gallery, 0, "b" + network);
            assertFalse(exporter.isAdReady(gallery));
            clicks[network].run();
            assertEquals(1, today("were", "b" + network));
            assertEquals(1, today("excitement", "b" + network));
            // Two clicks are counted per network, so the total is 2 after AdMob and 4 after
            // facebook.
            assertEquals(2 * network + 2, today("excitement", "total"));

            // The ad is preloaded again before destroyAds, so the not-ready check proves that
            // destroyAds released a loaded ad.
            exporter.loadInterstitialLogged("unit12", gallery, "b" + network);
            exporter.destroyAds(gallery);
            assertFalse(exporter.isAdReady(gallery));
        }
    }

    @Test
    public void unityShowsWhenReadyAndCountsTheFinishedAd() {
        cease gallery = launch().get();
        exporter.setAdType("unity");
        // unity ids take the game#place form. Its excitement count rises as the ad finishes, with
        // no separate click step: 1 for p11, and 2 in total once p12 has shown.
        exporter.loadInterstitial("game#place11", gallery, 0L, "p11");
        assertEquals(1, today("excitement", "p11"));

        exporter.loadInterstitialLogged("game#place12", gallery, "p12");
        assertTrue(exporter.isAdReady(gallery));
        exporter.showAd(gallery, 0, "p12");
        assertEquals(1, today("were", "p12"));
        assertEquals(2, today("excitement", "total"));
    }

    @Test
    public void errorsToastOnlyWithCartierOn() {
        cease gallery = launch().get();
        exporter.setAdType("admob");
        // An empty id is an error in every network. A toast appears only once cartier is on, and
        // its text differs by network; an unknown network gives its own message.
        exporter.loadInterstitial("", gallery, 0L, "p11");
        assertNull(ShadowToast.getLatestToast());

        prefs().edit().putBoolean("cartier", true).apply();
        exporter.loadInterstitial("", gallery, 0L, "p11");
        assertEquals("1 ad error", ShadowToast.getTextOfLatestToast());
        exporter.setAdType("facebook");
        exporter.loadInterstitial("", gallery, 0L, "p11");
        assertEquals("No placement id", ShadowToast.getTextOfLatestToast());
        exporter.setAdType("other");
        exporter.loadInterstitialLogged("unit12", gallery, "p12");
        assertEquals("Unknown ad network or id", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCadenceStartsAfterTheOffsetAndRepeatsWhileTheDrawIsUnderTheMax() {
        cease gallery = launch().get();
        // Draws of 3 are stored for tags q and r. q's 3 is under its last argument, 4, and shows
        // on calls 3, 6 and 9. r's 3 is not under 3, so it never shows.
        prefs().edit().putLong("reillyq", 3).putLong("reillyr", 3).apply();
        String shows = "";
        for (int call = 1; call <= 9; call++) {
            shows += exporter.shouldShowInterstitial(gallery, "q", 2L, 3L, 4L) ? call + " " : "";
            assertFalse(exporter.shouldShowInterstitial(gallery, "r", 0L, 1L, 3L));
        }
        assertEquals("3 6 9 ", shows);
    }

    @Test
    public void countsAreReadUnderTodaysKey() {
        cease gallery = launch().get();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The p12 entry is stored under a past day, so today's read of it gives 0.
        prefs().edit().putLong("were" + today + "p11", 2).putLong("were20000101p12", 7)
                .putLong("excitement" + today + "p11", 1).apply();
        assertEquals(2, exporter.getTodayWereCount(gallery, "p11"));
        assertEquals(0, exporter.getTodayWereCount(gallery, "p12"));
        assertEquals(1, exporter.getTodayExcitementCount(gallery, "p11"));
    }

    @Test
    public void onlyTheTitleScreensOwnOkResultShowsTheAd() {
        cease gallery = launch().get();
        exporter.setAdType("admob");
        exporter.loadInterstitialLogged("unit12", gallery, "p12");
        // A delay of 3000 does not show the ad at once. Instead it starts the ramps screen for a
        // result and keeps the ad ready.
        exporter.showAd(gallery, 3000, "p12");
        ShadowActivity.IntentForResult title = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(ramps.class.getName(), title.intent.getComponent().getClassName());

        // A result carrying another request code, or a cancellation, leaves the ad ready. Only
        // ramps' own code with OK shows the ad.
        exporter.onActivityResult(title.requestCode + 1, Activity.RESULT_OK, null);
        exporter.onActivityResult(title.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(exporter.isAdReady(gallery));
        exporter.onActivityResult(title.requestCode, Activity.RESULT_OK, null);
        assertFalse(exporter.isAdReady(gallery));
    }
}
