/*
 * Loads and shows full-screen interstitial ads through the AdMob, Facebook or Unity Ads SDK,
 * picking the network by comparing a lower-cased type name against three names read from the
 * "loved" preferences file. All state is static and shared: initPrefs must run once to load those
 * names and the request code, and setAdType must pick the network before any load.
 * loadInterstitial loads into one set of slots and shows as soon as the ad arrives, while
 * loadInterstitialLogged only preloads into a second set for later isAdReady and showAd calls. A
 * show either goes straight to showLoadedAd or, with a non-zero timeout, first starts the ramps
 * activity and shows only when onActivityResult gets RESULT_OK with the stored request code. Daily
 * counters keyed by a yyyyMMdd date and a placement record shows under "were", and clicks, app
 * exits and finished Unity views under "excitement".
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Holds only static members, so every caller in the process shares one network choice, one set of
 * loaded ads and one preferences handle.
 */
public class exporter {

    /**
     * Direct-path Facebook ad created by loadInterstitial and shown from its own onAdLoaded
     * callback.
     */
    private static InterstitialAd facebookAd = null;
    /**
     * Game id for the direct path, taken from the part of the interstitial id before "#".
     */
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    /**
     * Game id for the preloaded path, set by loadInterstitialLogged in the same way.
     */
    public static String unityGameIdAlt = "";
    public static String unityPlacementIdAlt = "";
    /**
     * Written by both load methods with the placement they were given.
     */
    public static String placementTag;
    /**
     * Placement tag passed to the latest showAd or showAdNow call.
     */
    public static String rewardTag;
    static private InterstitialAd facebookAdAlt = null;
    /**
     * Placement suffix for the "excitement" counters written by the loadInterstitial listeners and
     * by the Unity listeners of both load methods.
     */
    static public String lastPlacement;
    /**
     * Placement suffix for the "excitement" counters written by the AdMob and Facebook listeners
     * of loadInterstitialLogged.
     */
    static public String placementKey;
    static private com.google.android.gms.ads.InterstitialAd adMobAd = null;
    /**
     * Preloaded AdMob ad, the only AdMob slot that isAdReady checks.
     */
    static public com.google.android.gms.ads.InterstitialAd adMobAdAlt = null;
    /**
     * Chooses the slot in showLoadedAd: showAdNow sets it to true for the direct-path ads, and
     * showAd sets it to false for the preloaded ones.
     */
    static private boolean directShow = false;
    /**
     * Application context of the activity given to showAd, used for toasts in isAdReady and
     * showLoadedAd.
     */
    static private Context appContext;
    /**
     * Last activity passed to a load method; it is the context for the toasts shown from load
     * callbacks and for the intent built in showAdNow.
     */
    static private Context toastContext;
    /**
     * Activity given to showAd, compared by local class name with currentActivity before anything
     * is shown.
     */
    static private Activity hostActivity;
    /**
     * Activity given to the latest load call; the Unity calls and the ramps launch in showAdNow
     * run against it.
     */
    static private Activity currentActivity;
    static private AdRequest adRequest = null;
    /**
     * Handle to the "loved" file, reassigned by most public methods before use; showLoadedAd and
     * destroyAds read whatever handle was stored last, so some earlier call must have set it.
     */
    static private SharedPreferences prefs;
    /**
     * Lower-cased network name; because the stored names are not lower-cased, a stored name such
     * as "AdMob" never matches adType "admob".
     */
    static private String adType;

    /**
     * Network names read from the "station", "salmon" and "amino" preferences; when two are equal,
     * the branch order AdMob, Facebook, Unity decides which one wins.
     */
    static private String unityAdType;
    static private String adMobAdType;
    static private String facebookAdType;
    /**
     * Removed from java.sql.Date text, so a date of 2020-03-05 becomes "20200305" inside counter
     * keys; until initPrefs sets it, String.replace throws on the null value.
     */
    static private String dateSeparator;
    static private String emptyString;
    /**
     * Appended to logged error text and to AdMob error toasts.
     */
    static private String errorSuffix;
    /**
     * Fallback text parsed as the request code when the "baby" preference is missing.
     */
    static private String defaultCount;
    /**
     * Request code sent with the ramps activity launch and matched in onActivityResult.
     */
    static private int requestCode = 0;
    /**
     * Counts load calls since initPrefs; isAdReady reports false while it is zero.
     */
    static private int loadCount = 0;

    /**
     * Must run before any load or show, since those call adType.equals and a null adType throws;
     * inside their try blocks the exception is only printed or toasted.
     */
    static public void setAdType(String adType2) {
        adType = adType2.toLowerCase();
    }

    /**
     * Runs its body only on the first call, because getString returns a non-null default, which
     * leaves facebookAdType set afterwards.
     */
    public static void initPrefs(Activity activity) {
        if (facebookAdType == null) {
            prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("arrivals", emptyString);
            defaultCount = prefs.getString("quark", emptyString);
            facebookAdType = prefs.getString("amino", emptyString);
            adMobAdType = prefs.getString("salmon", emptyString);
            unityAdType = prefs.getString("station", emptyString);
            // Integer.parseInt throws NumberFormatException, uncaught here, when neither "baby"
            // nor "quark" holds a whole number.
            requestCode = Integer.parseInt(prefs.getString("baby", defaultCount));
            dateSeparator = "-";
        }
    }

    /**
     * Returns how many times showAd or showAdNow ran today for this placement, or 0 when no show
     * was recorded.
     */
    public static long getTodayWereCount(Activity activity, String adPlacement1){
        String todayWereKey = "were" + (new Date(System.currentTimeMillis())).toString().replace(exporter.dateSeparator, exporter.emptyString) + adPlacement1;
        prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(todayWereKey, 0));
    }

    /**
     * Returns today's "excitement" count for this placement, written by the click, app-exit and
     * Unity finish callbacks, or 0 if none.
     */
    public static long getTodayExcitementCount(Activity activity, String adPlacement1){
        String todayExcitementKey = "excitement" + (new Date(System.currentTimeMillis())).toString().replace(exporter.dateSeparator, exporter.emptyString) + adPlacement1;
        prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(todayExcitementKey, 0));
    }

    /**
     * Counts every call per placement, even calls that return false, and returns true on the first
     * call after pageStart calls and on each every-th call after that, as long as the "reilly"
     * count stays below max. With pageStart 2 and every 3, calls 3, 6 and 9 return true.
     */
    public static Boolean shouldShowInterstitial(Activity activity, String adPlacement1, Long pageStart, Long every, Long max) {
        prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String fighting1 = "fighting" + adPlacement1;
        // The count is stored before the decision is made, so the same call already sees the new
        // value.
        Long fighting = Long.valueOf(prefs.getLong(fighting1, 0)) + 1L;
        edit.putLong(fighting1, fighting).apply();
        prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);
        Long todayAdCount = prefs.getLong("reilly" + adPlacement1, 0);
        // Offset from the first eligible call; for example, call 6 with pageStart 2 gives 3, and 3
        // % 3 is 0.
        Long low = fighting - pageStart - 1;
        // Because && short-circuits, the modulo runs only once fighting exceeds pageStart; from
        // then on, every equal to 0 throws ArithmeticException, and any null argument throws when
        // it is unboxed.
        if (fighting  > pageStart && low % every  == 0 && todayAdCount < max) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Records the calling activity and placement in shared fields, builds a fresh direct-path ad
     * for the current network and shows it as soon as it loads; howLongIsOk becomes the timeout
     * that showAdNow uses.
     */
    static public void loadInterstitial(String interstitialId, Activity activity, final Long howLongIsOk, String adPlacement) {

        prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            lastPlacement = adPlacement;
            placementTag = adPlacement;
            loadCount++;
            // Each call replaces the previous adMobAd, so only the newest request is reachable
            // from showLoadedAd.
            if (adType.equals(adMobAdType)) {
                adMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobAd.setAdUnitId(interstitialId);
                adRequest = new AdRequest.Builder().build();
                adMobAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        System.out.println(errorCode + errorSuffix);
                        // Error toasts here and below appear only while the "cartier" preference
                        // is true; otherwise the text only goes to standard output or the log.
                        if (prefs.getBoolean("cartier", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Adds one to today's "excitement" count for lastPlacement and one more under
                    // the placement named by the "beverage" preference. Both reads use the stored
                    // value, so if the two keys are the same the count goes up by one, not two.
                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        SharedPreferences.Editor edit = prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        String todayKey = "excitement" + today.replace(dateSeparator, emptyString) + lastPlacement;
                        edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1);
                        todayKey = "excitement" + today.replace(dateSeparator, emptyString) + prefs.getString("beverage", emptyString);
                        // One apply writes both increments together.
                        edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1).apply();
                        prefs = currentActivity.getSharedPreferences("loved", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad becomes visible.
                    }

                    // Sends the loaded ad through showAdNow, which counts a show under this
                    // placement and either shows at once or after the ramps activity.
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        if (adMobAd != null) {
                            showAdNow(currentActivity, howLongIsOk,adPlacement);
                        }
                    }
                });
                adMobAd.loadAd(adRequest);
            } else if (adType.equals(facebookAdType)) {
                facebookAd = new InterstitialAd(activity, interstitialId);
                facebookAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("cartier", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                    }

                    // Shows at once without calling showAdNow, so no "were" count is written for
                    // Facebook ads on this path.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (facebookAd != null) {
                            facebookAd.show();
                        }
                    }

                    // Counts a click exactly as the AdMob app-exit callback does, again keyed by
                    // lastPlacement.
                    @Override
                    public void onAdClicked(Ad ad) {

                        // Ad clicked callback
                        SharedPreferences.Editor edit = prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        String todayKey = "excitement" + today.replace(dateSeparator, emptyString) + lastPlacement;
                        edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1);
                        todayKey = "excitement" + today.replace(dateSeparator, emptyString) + prefs.getString("beverage", emptyString);
                        edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1).apply();
                        prefs = currentActivity.getSharedPreferences("loved", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }


                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }
                });
                facebookAd.loadAd();

            } else if (adType.equals(unityAdType)) {
                // The id must have the form game#placement; for example, "12345#video" gives game
                // "12345" and placement "video", and any other number of parts leaves both ids
                // empty.
                String[] hints = interstitialId.split("#");
                unityGameId = "";
                unityPlacementId = "";
                if (hints.length == 2) {
                    unityGameId = hints[0];
                    unityPlacementId = hints[1];
                    // When the placement is already ready, nothing is shown here; initialising and
                    // showing happen only when it is not ready.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // The ready callback can fire for any placement of the game, so
                                // only the requested one is shown.
                                if (placementId.equals(unityPlacementId)) {
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Completed and errored views both add to the "excitement"
                                // counters, while skipped views add nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    String todayKey = "excitement" + today.replace(dateSeparator, emptyString) + lastPlacement;
                                    edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1);
                                    todayKey = "excitement" + today.replace(dateSeparator, emptyString) + prefs.getString("beverage", emptyString);
                                    edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1).apply();
                                    prefs = currentActivity.getSharedPreferences("loved", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // User skipped the ad before its end; nothing is counted
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    String todayKey = "excitement" + today.replace(dateSeparator, emptyString) + lastPlacement;
                                    edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1);
                                    todayKey = "excitement" + today.replace(dateSeparator, emptyString) + prefs.getString("beverage", emptyString);
                                    edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1).apply();
                                    prefs = currentActivity.getSharedPreferences("loved", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("cartier", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("cartier", false));
                    }
                } else if (prefs.getBoolean("cartier", false)) {
                    // Reached when the Unity id has the wrong number of parts.
                    Toast.makeText(toastContext, prefs.getString("harassment", emptyString), Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("cartier", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * Preloads an ad into the second set of slots without showing it; isAdReady then reports its
     * state, and showAd with directShow false shows it later.
     */
    static public void loadInterstitialLogged(String interstitialId, Activity activity, String placement) {
        prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            // Click callbacks on this path count under placementKey, not lastPlacement.
            placementKey = placement;
            placementTag = placement;
            loadCount++;
            if (adType.equals(adMobAdType)) {
                adMobAdAlt = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobAdAlt.setAdUnitId(interstitialId);
                adRequest = new AdRequest.Builder().build();
                adMobAdAlt.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        Log.e("coop", errorCode + errorSuffix);
                        if (prefs.getBoolean("cartier", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        SharedPreferences.Editor edit = prefs.edit();
                        String today = (new java.sql.Date(System.currentTimeMillis())).toString();
                        String todayKey = "excitement" + today.replace(dateSeparator, emptyString) + placementKey;
                        edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1);
                        todayKey = "excitement" + today.replace(dateSeparator, emptyString) + prefs.getString("beverage", emptyString);
                        edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1).apply();
                        prefs = currentActivity.getSharedPreferences("loved", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad becomes visible.
                    }

                    // Left empty so that a loaded ad waits for showAd.
                    @Override
                    public void onAdLoaded() {
                    }

                });
                adMobAdAlt.loadAd(adRequest);
            } else if (adType.equals(facebookAdType)) {
                facebookAdAlt = new InterstitialAd(activity, interstitialId);
                facebookAdAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("coop", adError.getErrorMessage()+errorSuffix);
                        if (prefs.getBoolean("cartier", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                    }

                    // Left empty for the same reason as the AdMob listener: showing happens only
                    // through showLoadedAd.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Ad clicked callback
                        SharedPreferences.Editor edit = prefs.edit();

                        String today = (new java.sql.Date(System.currentTimeMillis())).toString();
                        String todayKey = "excitement" + today.replace(dateSeparator, emptyString) + placementKey;
                        edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1);
                        todayKey = "excitement" + today.replace(dateSeparator, emptyString) + prefs.getString("beverage", emptyString);
                        edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1).apply();
                        prefs = currentActivity.getSharedPreferences("loved", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }


                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }
                });
                facebookAdAlt.loadAd();

            } else if (adType.equals(unityAdType)) {
                // Splits the id on "#" into game and placement ids, as in loadInterstitial; a
                // wrong count of parts leaves both ids empty and shows no toast on this path.
                String[] hints = interstitialId.split("#");
                unityGameIdAlt = "";
                unityPlacementIdAlt = "";
                if (hints.length == 2) {
                    unityGameIdAlt = hints[0];
                    unityPlacementIdAlt = hints[1];
                    if (!UnityAds.isReady(unityPlacementIdAlt)) {
                        UnityAds.initialize(currentActivity, unityGameIdAlt, new IUnityAdsListener() {
                            // Empty, so a ready Unity placement waits for showLoadedAd instead of
                            // playing at once.
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String today = (new java.sql.Date(System.currentTimeMillis())).toString();
                                    // Unity views on this path are counted under lastPlacement,
                                    // the placement from the latest loadInterstitial call.
                                    String todayKey = "excitement" + today.replace(dateSeparator, emptyString) + lastPlacement;
                                    edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1);
                                    todayKey = "excitement" + today.replace(dateSeparator, emptyString) + prefs.getString("beverage", emptyString);
                                    edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1).apply();
                                    prefs = currentActivity.getSharedPreferences("loved", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // User skipped the ad before its end; nothing is counted
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String today = (new java.sql.Date(System.currentTimeMillis())).toString();
                                    String todayKey = "excitement" + today.replace(dateSeparator, emptyString) + lastPlacement;
                                    edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1);
                                    todayKey = "excitement" + today.replace(dateSeparator, emptyString) + prefs.getString("beverage", emptyString);
                                    edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1).apply();
                                    prefs = currentActivity.getSharedPreferences("loved", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("cartier", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("cartier", false));
                    }

                }

            } else {
                if (prefs.getBoolean("cartier", false)) {
                    // Reads the message through toastContext's own preferences handle, while the
                    // other branches use prefs.
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("loved", Context.MODE_PRIVATE).getString("harassment", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("coop", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("cartier", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when a load has run since initPrefs, the given activity has the same local
     * class name as the one that loaded, and the preloaded slot for the current network reports a
     * loaded ad.
     */
    public static boolean isAdReady(Activity activity) {
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);
        // Activities are matched by local class name, so a new instance of the same activity class
        // still counts as a match.
        if (!(currentActivity.getLocalClassName().equals(activity.getLocalClassName()))) {
            return false;
        }
        try {
            if (loadCount == 0) {
                return false;
            }
            if (adType.equals(adMobAdType)) {
                if (adMobAdAlt == null) {
                    return false;
                }
                return adMobAdAlt.isLoaded();
            } else if (adType.equals(facebookAdType)) {
                if (facebookAdAlt == null) {
                    return false;
                }
                return facebookAdAlt.isAdLoaded();
            } else if (adType.equals(unityAdType)) {
                // Clears the direct-path Unity ids before checking the preloaded placement.
                unityGameId = "";
                unityPlacementId = "";
                return UnityAds.isReady(unityPlacementIdAlt);
            } else {
                if (prefs.getBoolean("cartier", false)) {
                    Toast.makeText(appContext, prefs.getString("harassment", emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("coop", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("cartier", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }

    }

    /**
     * Shows the preloaded ad. Nothing is shown when the activity's class differs from the loading
     * one; otherwise a show is counted and the ad is shown either at once or after the ramps
     * activity returns.
     */
    static public void showAd(Activity activity, long timeOutSeconds, String rewardTag1) {
        prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);
        directShow = false;
        try {
            hostActivity = activity;
            appContext = activity.getApplicationContext();
            // Throws if no load has set currentActivity; the catch below then only logs the
            // exception.
            if (!(currentActivity.getLocalClassName().equals(hostActivity.getLocalClassName()))) {
                if (prefs.getBoolean("cartier", false)) {
                    Toast.makeText(appContext, prefs.getString("reception", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }
            rewardTag = rewardTag1;
            SharedPreferences.Editor edit = prefs.edit();
            String today = (new Date(System.currentTimeMillis())).toString();
            // Counts the show under the reward tag and again under the "beverage" placement, with
            // the same one-apply rule as the click counters.
            String todayKey = "were" + today.replace(dateSeparator, emptyString) + rewardTag1;
            edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1);
            todayKey = "were" + today.replace(dateSeparator, emptyString) + prefs.getString("beverage", emptyString);
            edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1).apply();
            prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);
            // A non-zero timeout starts ramps for a result, passing the timeout as "spite" and the
            // stored "wolfe" text; the ad then waits for onActivityResult.
            if (timeOutSeconds != 0) {
                Intent intt = new Intent(appContext, ramps.class);
                intt.putExtra("spite", timeOutSeconds);
                intt.putExtra("wolfe", prefs.getString("wolfe", emptyString));
                hostActivity.startActivityForResult(intt, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            Log.e("coop", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("cartier", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Shows the direct-path ad and skips the activity check that showAd makes; a non-zero timeout
     * launches ramps from currentActivity instead of the given activity.
     */
    static public void showAdNow(Activity activity, long timeOutSeconds, String rewardTag1) {
        prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);

        directShow = true;
        try {
            rewardTag = rewardTag1;
            SharedPreferences.Editor edit = prefs.edit();
            String today = (new Date(System.currentTimeMillis())).toString();
            String todayKey = "were" + today.replace(dateSeparator, emptyString) + rewardTag1;
            edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1);
            todayKey = "were" + today.replace(dateSeparator, emptyString) + prefs.getString("beverage", emptyString);
            edit.putLong(todayKey, prefs.getLong(todayKey, 0) + 1).apply();
            prefs = activity.getSharedPreferences("loved", Context.MODE_PRIVATE);
            if (timeOutSeconds != 0) {
                SharedPreferences.Editor preferencesEditor = prefs.edit();
                // Copies the "grazing" preference into "finest" before the timed launch;
                // showLoadedAd later overwrites "finest" with the "rutland" value.
                preferencesEditor.putString("finest", prefs.getString("grazing", emptyString)).apply();

                Intent intt = new Intent(toastContext, ramps.class);
                intt.putExtra("spite", timeOutSeconds);
                intt.putExtra("wolfe", prefs.getString("wolfe", emptyString));
                currentActivity.startActivityForResult(intt, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("cartier", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Releases both slots of the current network: AdMob references are set to null, while Facebook
     * ads get destroy() and keep their references. Unity has nothing to release, and a null adType
     * does nothing.
     */
    public static void destroyAds(Activity activity) {
        try {
            if (adType != null) {
                if (adType.equals(adMobAdType)) {
                    if (adMobAdAlt != null) {
                        adMobAdAlt = null;
                    }
                    if (adMobAd != null) {
                        adMobAd = null;
                    }
                } else if (adType.equals(facebookAdType)) {
                    if (facebookAdAlt != null) {
                        facebookAdAlt.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if (!adType.equals(unityAdType) && prefs.getBoolean("cartier", false)) {
                    Toast.makeText(activity, prefs.getString("harassment", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("coop", e.getMessage());
            if (prefs.getBoolean("cartier", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the waiting ad only when the request code matches the stored one and ramps returned
     * RESULT_OK; any other result drops the show, although the "were" count was already written.
     */
    static void onActivityResult(int requestCode1, int resultCode, Intent data) {
        if (requestCode1 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    // directShow picks the ad loaded by loadInterstitial, otherwise the one from loadInterstitialLogged
    static void showLoadedAd() {
        // Copies the "rutland" preference into "finest" just before each show; a null AdMob or
        // Facebook slot leaves "finest" unchanged and shows nothing.
        try {
            String tag = prefs.getString("rutland", emptyString);
            if (adType.equals(adMobAdType)) {
                if (directShow) {
                    if (adMobAd != null) {
                        prefs.edit().putString("finest", tag).apply();
                        adMobAd.show();
                    }
                } else {
                    if (adMobAdAlt != null) {
                        prefs.edit().putString("finest", tag).apply();
                        adMobAdAlt.show();
                    }
                }
            } else if (adType.equals(facebookAdType)) {
                if (directShow) {
                    if (facebookAd != null) {
                        prefs.edit().putString("finest", tag).apply();
                        facebookAd.show();
                    }
                } else {
                    if (facebookAdAlt != null) {
                        prefs.edit().putString("finest", tag).apply();
                        facebookAdAlt.show();
                    }
                }
            } else if (adType.equals(unityAdType)) {
                // Unity always writes "finest" and calls show, even when its placement id is
                // empty.
                if (directShow) {
                    prefs.edit().putString("finest", tag).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("finest", tag).apply();
                    UnityAds.show(currentActivity, unityPlacementIdAlt);
                }
            } else if (prefs.getBoolean("cartier", false)) {
                Toast.makeText(appContext, prefs.getString("harassment", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("coop", e.getMessage());
            if (prefs.getBoolean("cartier", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


}
