/*
 * Opens the fade screen after one launch of cease, so its entries and ad record come from the
 * stored config. It checks the texts shown, how each entry opens: on the web when no store app
 * resolves its market URI, otherwise in the store package as a new task. It also checks the close
 * button, the screen with no stored personals, and the count for placement 41.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FadeTest extends AppCase {

    @Test
    public void showsTheEntriesAndOpensThemInTheStoreAppElseOnTheWeb() {
        launch();
        fade more = Robolectric.buildActivity(fade.class).setup().get();
        assertEquals("more", prefs().getString("finest", ""));
        assertEquals("More apps", text(more, R.id.sonny));
        assertEquals("Live Clock", text(more, R.id.kevin));
        assertEquals("Star Dust", text(more, R.id.colored));
        assertEquals("Free", text(more, R.id.churches));

        // No store app is installed yet, so this entry opens its https page.
        more.findViewById(R.id.sentenced).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.wallpapers.liveclock"),
                shadowOf(more).getNextStartedActivity().getData());
        // Once a store app resolves this market URI, the entry opens the URI in that package as a
        // new task.
        installStore("market://details?id=com.wallpapers.stardust");
        more.findViewById(R.id.pray).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.wallpapers.stardust"), store.getData());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        more.findViewById(R.id.fairs).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void opensBeforeAnyConfigIsStored() {
        launch();
        // Removing personals leaves no stored config. The screen still lists its entries and
        // counts no show of placement 41.
        prefs().edit().remove("personals").apply();
        fade more = Robolectric.buildActivity(fade.class).setup().get();
        assertEquals("Live Clock", text(more, R.id.kevin));
        assertEquals(0, today("were", "p41"));
    }

    @Test
    public void placement41Shows() {
        launchWith(",\"opposed41\":\"5,3,0,0,1,99,admob,unit41\"");
        Robolectric.buildActivity(fade.class).setup();
        assertEquals(1, today("were", "p41"));
    }
}
