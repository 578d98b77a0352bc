/*
 * Shows a prompt screen with play, continue and close buttons, plus a rating bar and message when
 * the rating condition holds; all of its text comes from the "loved" preferences. onCreate reads
 * the preference values, sets "finest" to rulerValue, and builds two ad gates from the "personals"
 * config: opposed31 with ushakantaValue and opposed32 with bunkValue. The play button opens this
 * app's store page, opens an assignmentValue link, or starts fade. Each of those paths first
 * changes "finest" or "cynthia", and onResume later reads them. From the second resume on,
 * onResume uses "finest" to decide whether to stay or finish, then resets it to rulerValue.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class hudson extends Activity {
    private InterstitialAd interstitialAd;
    // used to track resume on close to kill the activity
    long resumeCount;

    Button playButton, absorbButton;
    /**
     * finestAfterOpen is written to "finest" just before the assignmentValue link opens, so what
     * onResume does on return depends on whether it equals grazingValue, rutlandValue or
     * rulerValue.
     */
    String rulerValue, ushakantaValue, bunkValue,  encryptedValue, grazingValue, rutlandValue, finestAfterOpen, effectValue;
    String storeUri, webUri, appPackage, assignmentValue, devajyotiValue; 
	String emptyString;
    /**
     * The counters are copied from preferences in onCreate. clickCount mirrors "cynthia" and
     * titsCount mirrors "tits"; both are raised in memory and in preferences together.
     */
    long gainCount = 0, attentionCount = 0, unfairCount= 0, automaticCount = 0, pintCount= 0, titsCount= 0, clickCount=0;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Used as the flags of the intent that ActionListener opens with assignmentValue.
     */
    int intentFlags;
    mannan config;
    String nineteenthValue;
    /**
     * Key passed to exporter.getTodayWereCount; a count of 0 is required both for the rating
     * prompt and for the store-page branch of the play button.
     */
    String bankingKey;

    String thinkpadValue, arrivalsValue, arhantValue, interimValue, silkValue, questValue, lesbianValue, blogsValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each new instance starts at 0, so the first onResume brings it to 1 and skips the
        // "finest" check.
        resumeCount = 0;
        emptyString = "";

			config = new mannan();
			prefs = this.getSharedPreferences("loved", 0);
			rulerValue = prefs.getString("ruler", emptyString); 
			ushakantaValue = prefs.getString("ushakanta", emptyString); 
			bunkValue = prefs.getString("bunk", emptyString); 
			grazingValue = prefs.getString("grazing", emptyString); 
			rutlandValue = prefs.getString("rutland", emptyString); 
			finestAfterOpen = prefs.getString("alison", emptyString);
            bankingKey= prefs.getString("beverage", emptyString);
			nineteenthValue = prefs.getString("nineteenth", emptyString); 
			thinkpadValue = prefs.getString("thinkpad", emptyString); 
			appPackage = prefs.getString("qatadah", emptyString);
			arrivalsValue = prefs.getString("arrivals", emptyString);
			arhantValue = prefs.getString("arhant", emptyString); 
			interimValue = prefs.getString("interim", emptyString);
			silkValue = prefs.getString("silk", emptyString);
			questValue = prefs.getString("quest", emptyString);
			lesbianValue = prefs.getString("lesbian", emptyString); 
			blogsValue = prefs.getString("blogs", emptyString); 

			storeUri = prefs.getString("telnet", emptyString); 
			webUri = prefs.getString("amendment", emptyString); 
			assignmentValue = prefs.getString("assignment", emptyString); 
			devajyotiValue = prefs.getString("devajyoti", emptyString); 
			effectValue = prefs.getString("effect", emptyString); 
			encryptedValue = prefs.getString("encrypted", emptyString); 
			// The "dist" value, or effectValue when "dist" is absent, must be a decimal integer
			// string. Anything else, including an empty string, makes parseInt throw
			// NumberFormatException, and onCreate does not catch it.
			intentFlags = Integer.parseInt(prefs.getString("dist", effectValue));
			SharedPreferences.Editor edito= this.getSharedPreferences("loved", 0).edit();
            edito.putString("finest", rulerValue);
            edito.apply();
            Gson gson = new Gson();
            // This requires "personals" to hold JSON. An empty value parses to null, and reading
            // opposed31 below would then throw NullPointerException.
            mannan configData = gson.fromJson(prefs.getString("personals", emptyString), mannan.class);			
			gainCount= prefs.getLong("gain", 0);
			attentionCount= prefs.getLong("attention", 0);
			unfairCount= prefs.getLong("unfair", 0);
			automaticCount= prefs.getLong("automatic", 0);
			pintCount= prefs.getLong("pint", 0);
			clickCount= prefs.getLong("cynthia", 0);
            titsCount= prefs.getLong("tits", 0);
            setContentView(R.layout.examines);
            playButton = findViewById(R.id.teresa);
            playButton.setText(prefs.getString("convince", emptyString));

            absorbButton = findViewById(R.id.absorb);
            absorbButton.setText(prefs.getString("artifacts", emptyString));
            playButton.setOnClickListener(new ActionListener(hudson.this));
            absorbButton.setOnClickListener(new ContinueListener(hudson.this));
			Button close = findViewById(R.id.dance);
			RatingBar ratingBar = findViewById(R.id.trigun);
            // The rating bar starts hidden and is shown only when showrat is true.
            ratingBar.setVisibility(View.GONE);

            close.setOnClickListener(new CloseListener(hudson.this));

            if(configData.opposed31 == null)
                configData.opposed31 = "";
            exporter.initPrefs(this);
            signatures signatures = new signatures(configData.opposed31);
            // The same five-part gate as in fade, keyed by ushakantaValue and driven by the
            // opposed31 values.
            boolean showad =
                    (exporter.getTodayWereCount(this, ushakantaValue) < signatures.firstValue &&
                            exporter.getTodayExcitementCount(this, ushakantaValue) < signatures.secondValue &&
                            prefs.getLong("cynthia", 0) < 1 &&
                            prefs.getBoolean("barrie", false) &&
                            exporter.shouldShowInterstitial(this, ushakantaValue,
                                    signatures.fourthValue, signatures.fifthValue, signatures.sixthValue));

            // The rating prompt is shown only when no interstitial is due, no store click has been
            // recorded, and fewer than five prompts have been shown. For example, with titsCount 4
            // the prompt shows and the count becomes 5, so the next onCreate reads 5 and skips it.
            boolean showrat =
                    ((exporter.getTodayWereCount(hudson.this, bankingKey) == 0) &&
                            !showad &&
                            (clickCount < 1) &&
                            titsCount < 5);

            if (showrat)
            {
                ((TextView) findViewById(R.id.customer)).setText(prefs.getString("hurricane", emptyString));
                ratingBar.setVisibility(View.VISIBLE);

                gson = new Gson();
                configData = gson.fromJson(prefs.getString("personals", emptyString), mannan.class);
                if(configData.opposed32 == null)
                    configData.opposed32 = "";
                // && binds tighter than ||, so the test reads (A && B && C) || D. For example,
                // unfairCount 10 plus automaticCount 6 gives 16, which is more than 15; with
                // gainCount plus attentionCount of 2, which is more than 1, the continue button is
                // hidden whatever the config says.
                if ((!prefs.getBoolean("barrie", false) || (exporter.getTodayWereCount(this, bankingKey) == 0))
                        && ((gainCount+attentionCount)) > configData.floods
                        && configData.renewable.equals(encryptedValue)
                        || (unfairCount + automaticCount > 15 && gainCount + attentionCount > 1))
                {
                    absorbButton.setVisibility(View.GONE);
//		    move the button to the center
                    playButton = findViewById(R.id.teresa);
            // The cast requires the button's parent to be a RelativeLayout. A rule value of 0
            // removes ALIGN_PARENT_RIGHT.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    playButton.setLayoutParams(params); //causes layout update
                }
// record that the rating prompt was shown
                    editor = prefs.edit();
                    // The stored "tits" value and titsCount both go up by one, so the cap of five
                    // holds in later sessions too.
                    editor.putLong("tits", prefs.getLong("tits", 0) + 1);
                    editor.apply();
                    prefs = this.getSharedPreferences("loved", 0);
                    titsCount = titsCount + 1;

            }
            else
            {
                ((TextView) findViewById(R.id.customer)).setText(prefs.getString("toxins", emptyString));
            }
            ((TextView) findViewById(R.id.suburbs)).setText(prefs.getString("liberty", emptyString));
            ((TextView) findViewById(R.id.people)).setText(prefs.getString("gwen", emptyString));

        if (showad)
        {
            exporter.setAdType(signatures.key);
            exporter.loadInterstitial(signatures.text, this, signatures.thirdValue, ushakantaValue);
        }

        // configData here is the second parse if the rating prompt ran, and the first otherwise.
        // Unlike the opposed31 gate, this gate skips shouldShowInterstitial and loads through
        // loadInterstitialLogged without thirdValue.
        if(configData.opposed32 == null)
            configData.opposed32 = "";
        signatures signatures2 = new signatures(configData.opposed32);
        boolean showbad =
                (exporter.getTodayWereCount(this, bunkValue) < signatures2.firstValue &&
                        exporter.getTodayExcitementCount(this, bunkValue) < signatures2.secondValue &&
                        prefs.getLong("cynthia", 0) < 1 &&
                        prefs.getBoolean("barrie", false)
                );
        if (showbad)
        {
            exporter.setAdType(signatures2.key);
            exporter.loadInterstitialLogged(signatures2.text, this, bunkValue);
        }

	}

    @Override
    protected void onDestroy()
    {

        // Putting "finest" back to rulerValue before the activity is destroyed means the next
        // hudson instance does not act on a value left by another screen.
        SharedPreferences.Editor edito= this.getSharedPreferences("loved", 0).edit();
        edito.putString("finest", rulerValue);
        edito.apply();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumeCount = resumeCount + 1;
        // The check runs only on a resume after another screen has covered this one, never on the
        // first display.
        if(resumeCount > 1)
        {

        boolean closeit = false;
            if (resumeCount>1) {
                // A grazingValue or rulerValue in "finest" keeps the screen open. rutlandValue
                // keeps it open only when exporter.rewardTag equals ushakantaValue. Any other value,
                // such as finestAfterOpen or the value fade writes, finishes it.
                if(!getSharedPreferences("loved", 0).getString("finest", "").equals(grazingValue)){
                    if(getSharedPreferences("loved", 0).getString("finest", "").equals(rutlandValue))
                    {
                        if (exporter.rewardTag.equals(ushakantaValue)) {
                            closeit = true;
                        }

                    }
                    else {
                        if (getSharedPreferences("loved", 0).getString("finest","").equals(rulerValue))
                            closeit= true;
                    }
                }
                    else closeit= true;
            }


        // Despite its name, a true closeit means this screen stays open, and the bunkValue
        // interstitial may be prepared again.
        if (closeit) {

            Gson gson = new Gson();
            mannan configData = gson.fromJson(prefs.getString("personals", emptyString), mannan.class);
            if(configData.opposed32 == null)
                configData.opposed32 = "";
            signatures signatures = new signatures(configData.opposed32);
            // The same four-part gate as showbad in onCreate, recomputed from a fresh parse of
            // "personals".
            boolean showad =
                    (exporter.getTodayWereCount(this, bunkValue) < signatures.firstValue &&
                            exporter.getTodayExcitementCount(this, bunkValue) < signatures.secondValue &&
                            prefs.getLong("cynthia", 0) < 1 &&
                            prefs.getBoolean("barrie", false)
                    );
            if (showad) {
                // When exporter.isAdReady is true, the ad runs only if bunkValue differs from
                // exporter.placementKey. When it is false, the ad runs directly.
                if((exporter.isAdReady(this)))
                {
                    if ((!(exporter.placementKey.equals(bunkValue))))                            {
                    exporter.destroyAds(this);
                        exporter.setAdType(signatures.key);
                        exporter.loadInterstitialLogged(signatures.text, this, bunkValue);
                    }
                }
                else {
                    exporter.setAdType(signatures.key);
                    exporter.loadInterstitialLogged(signatures.text, this, bunkValue);
                }
            }

        }

            // Both branches set "finest" back to rulerValue, so the next return starts from the
            // state in which this screen stays open; only the false branch also finishes the
            // activity.
            if (!closeit) {
                SharedPreferences.Editor edito= this.getSharedPreferences("loved", 0).edit();
                edito.putString("finest", rulerValue);
                edito.apply();
                this.finish();
            } else
            {

                SharedPreferences.Editor edito= this.getSharedPreferences("loved", 0).edit();
                edito.putString("finest", rulerValue);
                edito.apply();

            }
        }

    }

	// routine to launch the store
	public void openStore(Context context, String sku) {
		    boolean found = false;
			// Same store-or-web lookup as fade.openStore, using this activity's copies of
			// storeUri, webUri and appPackage.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri
					+ sku));
			PackageManager pkManager = context.getPackageManager();
			List<ResolveInfo> list = pkManager.queryIntentActivities(intent, 0);
			// look for the configured store app
			for (ResolveInfo info : list) {
				if (info.activityInfo.applicationInfo.packageName
						.equals(appPackage)) {
					found = true;
					ActivityInfo actInfo = info.activityInfo;
					ComponentName name = new ComponentName(
							actInfo.applicationInfo.packageName, actInfo.name);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setComponent(name);
                    context.startActivity(intent);
					break;
				}
			}
			// not found, launch as a web page
			if (!found) {
				intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(webUri + sku));
				context.startActivity(intent);
			}

	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All activity results are handed to exporter.onActivityResult.
        exporter.onActivityResult(requestCode, resultCode, data);
    }

    class ActionListener implements View.OnClickListener
    {
        /**
         * This is parsed when the listener is built in onCreate, so later changes to "personals"
         * are not seen. The non-store branch also needs medline to be non-null.
         */
        mannan configData = new Gson().fromJson(prefs.getString("personals", emptyString), mannan.class);
        final hudson econ;

        ActionListener(hudson econ)
        {
            this.econ = econ;
        }

        public void onClick(View v)
        {

            // This matches the rating-prompt test except that the ad state is not checked, so the
            // first tap of a session that has not clicked before goes to this app's own store
            // page.
            boolean showmedline = (exporter.getTodayWereCount(econ, bankingKey) == 0) &&
                    (econ.clickCount < 1) &&
                    econ.titsCount < 5;
        if (showmedline) {
            try {
                // The web fallback in openStore can throw ActivityNotFoundException; it is caught
                // below and the activity finishes.
                openStore(econ, econ.getPackageName());
                econ.editor = econ.prefs.edit();
                // Raising "cynthia" to 1 or more makes every ad gate in hudson and fade fail from
                // then on, and it also blocks the rating prompt.
                econ.editor.putLong("cynthia", econ.prefs.getLong("cynthia", 0) + 1);
                econ.editor.apply();
                prefs = getSharedPreferences("loved", 0);
                econ.clickCount = econ.clickCount + 1;
            } catch (ActivityNotFoundException localActivityNotFoundException) {
                econ.finish();
            }
        } else {
            // The test reads (even && medline matches nineteenthValue) || medline matches
            // thinkpadValue. For example, with gainCount plus attentionCount equal to 3 (odd),
            // only a thinkpadValue match opens the link; a nineteenthValue match alone starts
            // fade.
            if ((((econ.gainCount+ econ.attentionCount) % 2) == 0) && (configData.medline.toLowerCase().equals(nineteenthValue)) ||
                    (configData.medline.toLowerCase().equals(thinkpadValue)))
            {
                // launch the intent
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(assignmentValue
                        + econ.prefs.getString("mrna", emptyString)));
                intent.addFlags(intentFlags);
                try {
                    // "finest" is written before startActivity so the value is already stored when
                    // onResume runs on return.
                    SharedPreferences.Editor editor= getSharedPreferences("loved", 0).edit();
                    editor.putString("finest", finestAfterOpen);
                    editor.apply();

                    econ.startActivity(intent);
                } catch (ActivityNotFoundException localActivityNotFoundException) {
                    econ.finish();
                }
            }
            else
            {
                // fade sets "finest" to its earringsValue, which decides whether this screen
                // survives when fade closes.
                Intent i = new Intent(econ , fade.class);
                econ.startActivity(i);
            }


        }


    }
    }

    /**
     * Handles the continue button. If the ad gate passes and exporter.isAdReady is true it calls
     * exporter.showAd; every other outcome finishes the activity.
     */
    class ContinueListener implements View.OnClickListener
    {
        final hudson rider;

        ContinueListener(hudson rider)
        {
            this.rider = rider;
        }

        public void onClick(View v)
        {
            Gson gson = new Gson();
            // Unlike ActionListener, the config is parsed fresh on each tap, using the opposed32
            // values and bunkValue.
            mannan configData = gson.fromJson(prefs.getString("personals", emptyString), mannan.class);
            if(configData.opposed32 == null)
                configData.opposed32 = "";
            signatures signatures1 = new signatures(configData.opposed32);
            boolean showadb =
                    (exporter.getTodayWereCount(rider, bunkValue) < signatures1.firstValue &&
                            exporter.getTodayExcitementCount(rider, bunkValue) < signatures1.secondValue &&
                            prefs.getLong("cynthia", 0) < 1 &&
                            prefs.getBoolean("barrie", false) &&
                            exporter.shouldShowInterstitial(rider, bunkValue,
                                    signatures1.fourthValue, signatures1.fifthValue, signatures1.sixthValue));
            if (showadb)
            {
                if((exporter.isAdReady(rider)))
                    exporter.showAd(rider, signatures1.thirdValue, bunkValue);
                else
                {
                    rider.finish();
                }
            }
            else
            {
                rider.finish();
            }

        }
    }

    // closes the activity
    class CloseListener implements View.OnClickListener
    {
        final hudson rider;

        CloseListener(hudson rider)
        {
            this.rider = rider;
        }

        public void onClick(View v)
        {
            rider.finish();
        }
    }
}
