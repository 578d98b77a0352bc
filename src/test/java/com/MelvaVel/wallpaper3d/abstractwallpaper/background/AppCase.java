package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Base of the app's tests: each starts from a clean process, with the app's screens started as
 * Android starts them and the settings that ship in res/raw/museum.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /** The database node that the shipped settings name ("businesses" + "tagging"). */
    static final String CONFIG_PATH = "apps/wallpaper";

    @Before
    public void cleanProcess() throws Exception {
        // exporter, FileProvider and the database keep static state across the tests of a JVM.
        for (Field field : exporter.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                Class<?> type = field.getType();
                field.set(null, type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null);
            }
        }
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        FirebaseDatabase.getInstance().getReference(CONFIG_PATH).setValue(null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A config as cease caches it, with the given fields over plain values. */
    static mannan config(String fields) {
        return new Gson().fromJson("{\"fury\":10,\"pavitra\":100,\"million\":1000,\"floods\":3,"
                + "\"renewable\":\"off\",\"medline\":\"apps\",\"gloss\":\"\",\"gold\":\"normal\"" + fields + "}", mannan.class);
    }

    static void storeRemote(long version, mannan config) {
        sanchay remote = new sanchay();
        remote.voyage = version;
        remote.inmate = config;
        FirebaseDatabase.getInstance().getReference(CONFIG_PATH).setValue(remote);
    }

    static ActivityController<cease> launch() {
        return Robolectric.buildActivity(cease.class).setup();
    }

    /** Starts cease online with Play services, the database holding this config as a new version. */
    static cease launchWith(String fields) {
        installPlayServices();
        storeRemote(11, config(fields));
        return launch().get();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loved", 0);
    }

    /** Today's count of a kind ("were", "excitement") for a tag, read under its day key. */
    static long today(String kind, String tag) {
        return prefs().getLong(kind + new SimpleDateFormat("yyyyMMdd").format(new Date()) + tag, 0);
    }

    /** Builds the activity that from started last, checking that it is of the given class. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static hudson setWallpaper(cease gallery) {
        gallery.findViewById(R.id.warren).performClick();
        return opened(gallery, hudson.class);
    }

    /** Installs the store app ("qatadah") as the handler of this URI. */
    static void installStore(String uri) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), store);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views, one a line, as the screen shows them. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
