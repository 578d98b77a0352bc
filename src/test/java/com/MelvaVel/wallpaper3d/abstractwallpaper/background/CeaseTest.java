/*
 * Drives the cease screen through AppCase's helpers and checks what it leaves behind: values in
 * the loved preferences, the config node in the database, the placement that exporter holds, the
 * activities it starts and the files it writes. Each launch runs the config flow first, so most
 * tests store a remote node and install Play services before launching, then read the preferences
 * afterwards. The ad records passed as opposed fields use the eight-field layout that
 * SignaturesTest checks. When a test needs a later screen, it takes the intent cease started and
 * builds that screen itself, because a started intent alone runs nothing.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

public class CeaseTest extends AppCase {

    /**
     * Reads the config node back synchronously. The one-element array lets the anonymous listener
     * hand the snapshot out, but it is read right after the listener is added. The method
     * therefore returns null unless the callback has already run by then, and it also returns null
     * on a cancelled read.
     */
    static sanchay remote() {
        final sanchay[] read = new sanchay[1];
        FirebaseDatabase.getInstance().getReference(CONFIG_PATH).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(sanchay.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        return read[0];
    }

    /**
     * Grants the permission on the shadow application, so the app's permission checks pass from
     * then on without a request dialog.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void startLoadsTheSettingsAndShowsTheGallery() {
        // Preset values show that launching resets gain from 4 to 0 but raises pint by one, from 2
        // to 3.
        prefs().edit().putLong("gain", 4).putLong("pint", 2).apply();
        cease gallery = launch().get();

        assertEquals("drawable", prefs().getString("winnie", ""));
        assertEquals(0, prefs().getLong("gain", -1));
        assertEquals(3, prefs().getLong("pint", 0));
        // The stored draw must fall between 1 and 10 inclusive. Its exact value varies, so only
        // the range is checked.
        long draw = prefs().getLong("reillyp22", 0);
        assertTrue(draw >= 1 && draw <= 10);
        Gallery wallpapers = (Gallery) gallery.findViewById(R.id.listeners);
        assertEquals(4, wallpapers.getAdapter().getCount());
        // Runs the tasks posted to the main looper, so the preview drawable is read only after the
        // posted work has set it.
        shadowOf(gallery.getMainLooper()).idle();
        BitmapDrawable preview = (BitmapDrawable) ((ImageView) gallery.findViewById(R.id.trophy)).getDrawable();
        assertEquals(R.drawable.wallpaper_red, shadowOf(preview.getBitmap()).getCreatedFromResId());
    }

    @Test
    public void configIsUploadedDownloadedOrTakenFromTheCache() {
        // With Play services present and the node empty, the first launch uploads its own
        // settings: version 10 with gold normal.
        installPlayServices();
        launch();
        sanchay uploaded = remote();
        assertEquals(10, uploaded.voyage);
        assertEquals("normal", uploaded.inmate.gold);

        // A higher remote version, 12, replaces the cache. diva takes the version, personals holds
        // the config as JSON, and gold debug turns cartier on.
        storeRemote(12, config(",\"gold\":\"debug\",\"medline\":\"link\""));
        launch();
        assertEquals(12, prefs().getLong("diva", 0));
        assertEquals("link", new Gson().fromJson(prefs().getString("personals", ""), mannan.class).medline);
        assertTrue(prefs().getBoolean("cartier", false));
    }

    @Test
    public void withoutPlayServicesTheDatabaseIsSkipped() {
        // Without Play services the launch never reads the node: the cache keeps version 10, the
        // node keeps 12, and cartier stays off.
        storeRemote(12, config(",\"gold\":\"debug\""));
        launch();
        assertEquals(10, prefs().getLong("diva", 0));
        assertEquals(12, remote().voyage);
        assertFalse(prefs().getBoolean("cartier", true));
    }

    @Test
    public void anEqualVersionOr999KeepsTheCache() {
        installPlayServices();
        for (long version : new long[] {10, 999}) {
            // The preferences are cleared on each pass, so both versions start from an empty
            // cache. Neither a version equal to the cached 10 nor the version 999 replaces it.
            prefs().edit().clear().commit();
            storeRemote(version, config(",\"gold\":\"debug\""));
            launch();
            assertEquals(10, prefs().getLong("diva", 0));
            assertFalse(prefs().getBoolean("cartier", true));
        }
    }

    @Test
    public void theDrawTurnsAdsOffAndGoldEqualToArnoldTurnsToastsOn() {
        // fury 0 leaves barrie off and sets no placement, even though a record for placement 22 is
        // present.
        launchWith(",\"fury\":0,\"opposed22\":\"5,3,0,0,1,99,admob,unit22\"");
        assertFalse(prefs().getBoolean("barrie", true));
        assertNull(exporter.placementKey);

        // With gold debug and the default fury of 10, barrie and cartier both turn on, yet no
        // placement is set.
        storeRemote(12, config(",\"gold\":\"debug\",\"opposed22\":\"5,3,0,0,1,99,admob,unit22\""));
        launch();
        assertTrue(prefs().getBoolean("barrie", false));
        assertTrue(prefs().getBoolean("cartier", false));
        assertNull(exporter.placementKey);
    }

    @Test
    public void placement21ShowsAfterTheTitleScreenAndPlacement22IsPreloaded() {
        // Placement 21's record has 3000 as its third value; placement 22's has 0 there. After
        // launch, 22 is preloaded and ready.
        cease gallery = launchWith(",\"opposed21\":\"5,3,3000,0,1,99,admob,unit21\",\"opposed22\":\"5,3,0,0,1,99,admob,unit22\"");
        assertEquals("p22", exporter.placementKey);
        assertTrue(exporter.isAdReady(gallery));

        // The title screen is the activity cease started for a result. The test builds it from
        // that intent so the result can be fed back later.
        Intent title = shadowOf(gallery).getNextStartedActivityForResult().intent;
        long before = SystemClock.uptimeMillis();
        ActivityController<ramps> timer = Robolectric.buildActivity(ramps.class, title).setup();
        long after = SystemClock.uptimeMillis();
        assertEquals("Loading...", texts(timer.get().getWindow().getDecorView()).trim());
        // The two readings bracket setup, and this idle ends the clock at before plus 2999 ms. If
        // setup took 5 ms, it idles 2994 ms, and the screen must still be open at that point.
        shadowOf(gallery.getMainLooper()).idleFor(Duration.ofMillis(before + 2999 - after));
        assertFalse(timer.get().isFinishing());
        // This idle takes the clock on to after plus 3000 ms; with the same 5 ms setup that is 6
        // ms more. A 3000 ms wait started anywhere inside setup has then run out, so the screen
        // must be finishing.
        shadowOf(gallery.getMainLooper()).idleFor(Duration.ofMillis(after - before + 1));
        assertTrue(timer.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timer.get()).getResultCode());
        assertTrue(shadowOf(timer.get()).getResultIntent().hasExtra("done"));

        assertEquals("timer", prefs().getString("finest", ""));
        // Feeding the title screen's OK result back to cease shows placement 21. The marker goes
        // from timer to advert, and both the p21 count and the total count for today become 1.
        shadowOf(gallery).receiveResult(title, Activity.RESULT_OK, shadowOf(timer.get()).getResultIntent());
        assertEquals("advert", prefs().getString("finest", ""));
        assertEquals(1, today("were", "p21"));
        assertEquals(1, today("were", "total"));
    }

    /**
     * Native graphics mode renders real pixels into the wallpaper bitmap, so the colour at one
     * point can be compared. Selecting position 2 before the click decides which image is set.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setWallpaperOpensTheOfferScreenWithItsMessage() {
        cease gallery = launch().get();
        ((Gallery) gallery.findViewById(R.id.listeners)).setSelection(2);
        hudson offer = setWallpaper(gallery);

        // The colour is read from the system wallpaper that the shadow WallpaperManager recorded.
        // gain and unfair both go from 0 to 1.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(Color.rgb(50, 90, 220), wallpaper.getPixel(90, 160));
        assertEquals(1, prefs().getLong("gain", 0));
        assertEquals(1, prefs().getLong("unfair", 0));
        assertEquals("Wallpaper set", text(offer, R.id.people));
    }

    @Test
    public void shareWritesTheImageAndOffersItThroughTheFileProvider() {
        cease gallery = launch().get();
        // Without the storage permission, the click only requests it and writes nothing. Clearing
        // the started activities ensures the next one read is the chooser that the grant produces.
        gallery.findViewById(R.id.stain).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(new File(gallery.getCacheDir(), "images/image.png").exists());
        shadowOf(gallery).clearNextStartedActivities();

        grantStorage();
        // The grant arrives through the result callback with request code 0. Only then is the PNG
        // written under the cache directory and the share started.
        gallery.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(new File(gallery.getCacheDir(), "images/image.png").length() > 0);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent. Its stream is a content URI whose authority is
        // the package name, not a file path.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertEquals("com.MelvaVel.wallpaper3d.abstractwallpaper.background", image.getAuthority());
    }

    @Test
    public void saveCopiesTheImageToDownloadsAndRegistersIt() {
        cease gallery = launch().get();
        grantStorage();
        // With the permission already granted, the click saves at once, naming the file after the
        // selected image.
        gallery.findViewById(R.id.scarf).performClick();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "wallpaper_wallpaper_red.png");
        assertTrue(saved.length() > 0);
        android.content.ContentValues entry = shadowOf(gallery.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), entry.getAsString(MediaStore.Images.Media.DATA));
        assertEquals("image/*", entry.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(1, prefs().getLong("attention", 0));
        assertEquals(1, prefs().getLong("automatic", 0));
        hudson offer = opened(gallery, hudson.class);
        assertEquals("Saved to Download/wallpaper_wallpaper_red.png", text(offer, R.id.people));

        // A second save must leave the length unchanged. This shows the file is replaced, not
        // appended to.
        long size = saved.length();
        gallery.findViewById(R.id.scarf).performClick();
        assertEquals("saving again replaces the file", size, saved.length());
    }

    @Test
    public void browsingTheGalleryShowsPlacement22AfterItsCount() {
        cease gallery = launchWith(",\"pavitra\":10,\"opposed22\":\"5,3,0,0,1,99,admob,unit22\"");
        Gallery wallpapers = (Gallery) gallery.findViewById(R.id.listeners);
        // Sixteen views over the four positions, with pavitra lowered from 100 to 10, show
        // placement 22 exactly once. The show uses up the preloaded ad, so none is ready
        // afterwards.
        for (int view = 0; view < 16; view++) {
            wallpapers.getAdapter().getView(view % 4, null, wallpapers);
        }
        assertEquals(1, today("were", "p22"));
        assertEquals("advert", prefs().getString("finest", ""));
        assertFalse(exporter.isAdReady(gallery));
    }

    @Test
    public void comingBackReloadsPlacement22WhenAnotherIsReady() {
        installPlayServices();
        // The config carries records for placements 22 and 32. Setting the wallpaper opens hudson,
        // which leaves 32 loaded.
        storeRemote(11, config(",\"opposed22\":\"5,3,0,0,1,99,admob,unit22\",\"opposed32\":\"5,3,0,0,1,99,admob,unit32\""));
        ActivityController<cease> screen = launch();
        cease gallery = screen.get();
        setWallpaper(gallery);
        assertEquals("p32", exporter.placementKey);

        // Pausing and resuming cease swaps the loaded placement back to 22 and reloads it until it
        // is ready.
        screen.pause().resume();
        assertEquals("p22", exporter.placementKey);
        assertTrue(exporter.isAdReady(gallery));
    }
}
