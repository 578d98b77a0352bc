package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start (README: start command): launches the launcher activity that the
 * manifest names, as Android would, and prints the texts its screen shows.
 */
public class Start extends AppCase {
    @Test
    public void launcher() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo;
        main.setClassName(launcher.packageName, launcher.name);
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), main).setup().get();
        System.out.println("Started " + launcher.name + "; its screen shows:");
        System.out.print(texts(screen.getWindow().getDecorView()));
    }
}
