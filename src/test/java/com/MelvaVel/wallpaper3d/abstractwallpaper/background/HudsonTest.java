/*
 * Checks the hudson screen that follows a wallpaper set or save: its texts and the rating prompt,
 * what Play, Continue and close do, and placement 31 replacing the prompt while 32 waits for
 * Continue. Play opens this app's store page the first time; after that it opens fade or the
 * configured link, depending on medline. On resume the screen stays or finishes according to the
 * marker stored under finest, and it sets that marker back to stay either way.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HudsonTest extends AppCase {
    /**
     * Appended to the config JSON, this supplies records for both placement 31 and placement 32.
     */
    static final String ADS_31_32 = ",\"opposed31\":\"5,3,0,0,1,99,admob,unit31\",\"opposed32\":\"5,3,0,0,1,99,admob,unit32\"";

    @Test
    public void opensWithItsTextsAndTheRatingPrompt() {
        hudson offer = setWallpaper(launch().get());
        assertEquals("Play", text(offer, R.id.teresa));
        assertEquals("Continue", text(offer, R.id.absorb));
        assertEquals("Do you like these wallpapers? Rate us!", text(offer, R.id.customer));
        assertEquals("Find more wallpapers in the store", text(offer, R.id.suburbs));
        assertEquals("Wallpaper set", text(offer, R.id.people));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.trigun).getVisibility());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.absorb).getVisibility());
        assertEquals("stay", prefs().getString("finest", ""));
    }

    @Test
    public void placement31ShowsInsteadOfThePromptAndPlacement32IsPreloaded() {
        hudson offer = setWallpaper(launchWith(ADS_31_32));
        assertEquals(1, today("were", "p31"));
        assertEquals("p32", exporter.placementKey);
        assertTrue(exporter.isAdReady(offer));
        assertEquals("Thanks for using the app", text(offer, R.id.customer));
        assertEquals(View.GONE, offer.findViewById(R.id.trigun).getVisibility());
    }

    @Test
    public void playOpensThisAppsStorePageOnceThenTheMoreAppsScreen() {
        hudson offer = setWallpaper(launch().get());
        // The first Play click opens this app's page on the web and sets cynthia to 1.
        offer.findViewById(R.id.teresa).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + offer.getPackageName()),
                shadowOf(offer).getNextStartedActivity().getData());
        assertEquals(1, prefs().getLong("cynthia", 0));

        // With cynthia already 1, Play opens fade instead of the store.
        offer.findViewById(R.id.teresa).performClick();
        opened(offer, fade.class);
    }

    @Test
    public void laterPlayClicksOpenTheConfiguredLinkWhenMedlineMatches() {
        prefs().edit().putLong("cynthia", 1).apply();
        // cynthia is preset to 1, so the first click is already a later one. medline Link still
        // opens fade, while Always opens the collection page with exactly the new-task flag and
        // marker link.
        hudson offer = setWallpaper(launchWith(",\"medline\":\"Link\""));
        offer.findViewById(R.id.teresa).performClick();
        opened(offer, fade.class);

        storeRemote(12, config(",\"medline\":\"Always\""));
        offer = setWallpaper(launch().get());
        offer.findViewById(R.id.teresa).performClick();
        Intent link = shadowOf(offer).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/collection/wallpapers"), link.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());
        assertEquals("link", prefs().getString("finest", ""));
    }

    @Test
    public void continueShowsThePreloadedAdElseFinishes() {
        hudson offer = setWallpaper(launchWith(ADS_31_32));
        // The first Continue shows the preloaded 32 and keeps the screen open. With nothing loaded
        // after that, the second Continue finishes it.
        offer.findViewById(R.id.absorb).performClick();
        assertEquals(1, today("were", "p32"));
        assertFalse(offer.isFinishing());

        offer.findViewById(R.id.absorb).performClick();
        assertTrue(offer.isFinishing());
    }

    @Test
    public void closeFinishes() {
        hudson offer = setWallpaper(launch().get());
        offer.findViewById(R.id.dance).performClick();
        assertTrue(offer.isFinishing());
    }

    @Test
    public void theRatingPromptHidesContinueAndCentresPlayUntilShownFiveTimes() {
        // unfair starts at 14 and rises by one on each set. At 15, Continue still shows. At 16 it
        // is hidden, Play is centred instead of right-aligned, and tits has counted the two
        // prompts shown.
        prefs().edit().putLong("unfair", 14).apply();
        cease gallery = launch().get();
        assertEquals(View.VISIBLE, setWallpaper(gallery).findViewById(R.id.absorb).getVisibility());
        hudson offer = setWallpaper(gallery);
        assertEquals(View.GONE, offer.findViewById(R.id.absorb).getVisibility());
        RelativeLayout.LayoutParams play = (RelativeLayout.LayoutParams) offer.findViewById(R.id.teresa).getLayoutParams();
        assertEquals(0, play.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(RelativeLayout.TRUE, play.getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(2, prefs().getLong("tits", 0));

        // With tits at 5, the prompt gives way to the thanks text.
        prefs().edit().putLong("tits", 5).apply();
        offer = setWallpaper(gallery);
        assertEquals(View.GONE, offer.findViewById(R.id.trigun).getVisibility());
        assertEquals("Thanks for using the app", text(offer, R.id.customer));
    }

    @Test
    public void comingBackAfterItsOwnAdStaysAndAfterTheContinueAdCloses() {
        cease gallery = launchWith(ADS_31_32);
        gallery.findViewById(R.id.warren).performClick();
        // The screen is built with its controller so it can be paused and resumed. Showing 31
        // during setup leaves the marker at advert.
        ActivityController<hudson> screen = Robolectric.buildActivity(hudson.class, shadowOf(gallery).getNextStartedActivity()).setup();
        assertEquals("advert", prefs().getString("finest", ""));
        // Returning from the screen's own ad keeps it open and resets the marker. Returning after
        // the Continue ad finishes it.
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
        assertEquals("stay", prefs().getString("finest", ""));

        screen.get().findViewById(R.id.absorb).performClick();
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void comingBackStaysAndReloadsPlacement32OrFinishesByTheMarker() {
        launchWith(",\"opposed32\":\"5,3,0,0,1,99,admob,unit32\"");
        String[][] markers = {{"stay", "stays"}, {"timer", "stays"}, {"link", "finishes"}, {"more", "finishes"}};
        for (String[] marker : markers) {
            ActivityController<hudson> screen = Robolectric.buildActivity(hudson.class).setup();
            // The ads are released first, so readiness after resume can only come from a reload of
            // 32.
            exporter.destroyAds(screen.get());
            // stay and timer keep the screen and reload 32; link and more finish it. In every case
            // the marker ends as stay.
            prefs().edit().putString("finest", marker[0]).apply();
            screen.pause().resume();
            boolean stays = marker[1].equals("stays");
            assertEquals(marker[0], !stays, screen.get().isFinishing());
            assertEquals(marker[0], stays, exporter.isAdReady(screen.get()));
            assertEquals("stay", prefs().getString("finest", ""));
        }
    }
}
