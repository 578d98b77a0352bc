/*
 * Shows eight image links on a black screen, with labels and link suffixes read from the "loved"
 * SharedPreferences. Tapping an image reads its suffix at click time and passes it to openStore.
 * openStore appends the suffix to storeUri and launches the matching activity of the appPackage
 * app; if that app does not handle it, it opens webUri plus the suffix instead. onCreate also
 * writes earringsValue into "finest", which hudson.onResume reads when this screen closes, and it
 * may load an interstitial through exporter. Activity results go to exporter.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Displays a list of links that open in the configured store app or in the browser
 *
 */

public class fade extends Activity {

	/**
	 * Package name read from "qatadah"; openStore opens a link in the store app only if a resolved
	 * activity belongs to this package.
	 */
	String appPackage;
	/**
	 * Opened in onCreate with mode 0 (Context.MODE_PRIVATE), and read again inside each click
	 * handler so a link suffix changed after onCreate is still picked up.
	 */
	SharedPreferences prefs;
    SharedPreferences.Editor editor;

	String devajyotiValue, nuevoValue, nordicValue;

    /**
     * storeUri, webUri and appPackage are read once in onCreate, so openStore keeps using those
     * values until the activity is created again; emptyString is the default for every preference
     * read.
     */
    String storeUri, webUri, assignmentValue, christianValue, earringsValue, emptyString;

    /**
     * The View parameter fits the click-handler signature; the method only finishes the activity,
     * as the "fairs" button listener does.
     */
    public void exits(View view) {
        finish();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// called when the activity is first created
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eating);
		Button fairs = findViewById(R.id.fairs);
		fairs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// "loved" is the same preference file that hudson and ramps read and write, so keys such
		// as "finest" and "cynthia" are shared between these screens.
		prefs = getSharedPreferences("loved", 0);
        emptyString = "";
		earringsValue = prefs.getString("earrings", emptyString); 
		nuevoValue = prefs.getString("nuevo", emptyString); 
		storeUri = prefs.getString("telnet", emptyString); 
		webUri = prefs.getString("amendment", emptyString); 
		assignmentValue = prefs.getString("assignment", emptyString); 
		devajyotiValue = prefs.getString("devajyoti", emptyString); 
		appPackage = prefs.getString("qatadah", emptyString);
		nordicValue = prefs.getString("nordic", emptyString); 
		christianValue = prefs.getString("christian", emptyString); 
        // hudson.onResume compares "finest" with its grazing, rutland and ruler values when it
        // comes back into view. Unless earringsValue equals one of those values, returning from
        // this screen makes hudson finish.
        getSharedPreferences("loved", 0).edit().putString("finest", earringsValue).apply();
		// setup text and watermark
        ((TextView)findViewById(R.id.sonny)).setText(prefs.getString("venue", emptyString));
        ((TextView)findViewById(R.id.kevin)).setText(prefs.getString("dummies", emptyString));
		// Each of the eight link images gets a label from its own key, and the text next to it
		// always comes from "suneet". The same iv variable is reassigned for each image.
		ImageView iv = findViewById(R.id.sentenced);
        ((TextView)findViewById(R.id.sanction)).setText(prefs.getString("suneet", emptyString));

        iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The suffix key is read when the image is tapped, not in onCreate.
				openStore(fade.this, prefs.getString("raiders", emptyString));
			}
		});
        ((TextView)findViewById(R.id.chinmayananda)).setText(prefs.getString("pres", emptyString));
		iv = findViewById(R.id.website);
        ((TextView)findViewById(R.id.spas)).setText(prefs.getString("suneet", emptyString));
        iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(fade.this, prefs.getString("powers", emptyString));
			}
		});
        ((TextView)findViewById(R.id.linker)).setText(prefs.getString("bhupathi", emptyString));
		iv = findViewById(R.id.ramprasad);
        ((TextView)findViewById(R.id.teaches)).setText(prefs.getString("suneet", emptyString));
        iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(fade.this, prefs.getString("pyramid", emptyString));
			}
		});
        ((TextView)findViewById(R.id.sensor)).setText(prefs.getString("worksheet", emptyString));
		iv = findViewById(R.id.phenomena);
        ((TextView)findViewById(R.id.holders)).setText(prefs.getString("suneet", emptyString));
        iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(fade.this, prefs.getString("umrao", emptyString));
			}
		});
        ((TextView)findViewById(R.id.fleece)).setText(prefs.getString("tackle", emptyString));
		iv = findViewById(R.id.subash);
        ((TextView)findViewById(R.id.poison)).setText(prefs.getString("suneet", emptyString));
        iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(fade.this, prefs.getString("theresa", emptyString));
			}
		});
        ((TextView)findViewById(R.id.organisms)).setText(prefs.getString("lewis", emptyString));
		iv = findViewById(R.id.shallow);
        ((TextView)findViewById(R.id.trim)).setText(prefs.getString("suneet", emptyString));
        iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(fade.this, prefs.getString("suggests", emptyString));
			}
		});
        ((TextView)findViewById(R.id.throughout)).setText(prefs.getString("brooklyn", emptyString));
		iv = findViewById(R.id.kanishka);
        ((TextView)findViewById(R.id.tourist)).setText(prefs.getString("suneet", emptyString));
        iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(fade.this, prefs.getString("behold", emptyString));
			}
		});
        ((TextView)findViewById(R.id.colored)).setText(prefs.getString("risen", emptyString));
		iv = findViewById(R.id.pray);
        ((TextView)findViewById(R.id.churches)).setText(prefs.getString("suneet", emptyString));
        iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(fade.this, prefs.getString("fear", emptyString));			}
		});

		// black background
		RelativeLayout mainLL = findViewById(R.id.mainLL);
		// Color.rgb builds an opaque colour, so this is solid black behind the links.
		mainLL.setBackgroundColor(Color.rgb(0, 0, 0));

        // Get the latest configuration information
        Gson gson = new Gson();
        // An empty "personals" parses to null and is read as an empty config.
        mannan configData = gson.fromJson(prefs.getString("personals", emptyString), mannan.class);
        if(configData == null)
            configData = new mannan();
        // A config without opposed41 gets an empty string here, so signatures is never built from
        // null.
        if(configData.opposed41 == null)
            configData.opposed41 = "";

        // initPrefs runs before any of the exporter count lookups in the ad gate below.
        exporter.initPrefs(this);
        signatures signatures = new signatures(configData.opposed41);
        // All five conditions must hold. Because && short-circuits, exporter.shouldShowInterstitial runs only when
        // the first four pass. One recorded store click ("cynthia" of 1 or more) or an absent
        // "barrie" flag is enough to suppress the ad.
        boolean showad =
                        (exporter.getTodayWereCount(this, nuevoValue) < signatures.firstValue &&
                                exporter.getTodayExcitementCount(this, nuevoValue) < signatures.secondValue &&
                                prefs.getLong("cynthia", 0) < 1 &&
                                prefs.getBoolean("barrie", false) &&
                                exporter.shouldShowInterstitial(this, nuevoValue,
                                        signatures.fourthValue, signatures.fifthValue, signatures.sixthValue));
        // The ad type is set before loadInterstitial is called, the same order that hudson uses.
        if (showad)
        {
            exporter.setAdType(signatures.key);
            exporter.loadInterstitial(signatures.text, this, signatures.thirdValue, nuevoValue);
        }

	}

    /**
     * onPause and onResume only call super; they change nothing else.
     */
    @Override
    protected void onPause()
    {
        super.onPause();


    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }

	// routine to launch the store
	public void openStore(Context context, String sku) {
		boolean found = false;
		// The URI is plain string concatenation, so an empty storeUri leaves only the sku. For
		// example, storeUri "a:" and sku "b" give "a:b".
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri + sku));
		PackageManager pkManager = context.getPackageManager();
		// Flags of 0 return every activity that can view this URI; the loop below picks the first
		// one whose package equals appPackage.
		List<ResolveInfo> list = pkManager.queryIntentActivities(intent, 0);
		// look for the configured store app
		for (ResolveInfo info : list) {
			if (info.activityInfo.applicationInfo.packageName
					.equals(appPackage)) {
				found = true;
				ActivityInfo actInfo = info.activityInfo;
				ComponentName name = new ComponentName(
						actInfo.applicationInfo.packageName, actInfo.name);
				// NEW_TASK is needed when the context is not an Activity. RESET_TASK_IF_NEEDED and
				// CLEAR_TOP bring the store app's task up fresh instead of stacking on top of it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Setting the component sends the intent to the chosen activity, so no app chooser
				// is shown.
				intent.setComponent(name);
				context.startActivity(intent);
				break;
			}
		}
		// not found, launch as a web page
		if (!found) {
			// The fallback is a new intent with no flags and no component. If no app can view it,
			// startActivity throws ActivityNotFoundException, which this method does not catch.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUri + sku));
			context.startActivity(intent);
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All activity results are handed to exporter.onActivityResult.
        exporter.onActivityResult(requestCode, resultCode, data);
    }

}
