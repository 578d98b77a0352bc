// Stand-in for the AdMob SDK's interstitial (ad services are not rebuilt here). There is no
// network: a load with an ad unit id succeeds at once and one without fails with code 1 (invalid
// request); show opens the loaded ad once. The listener last set stays in lastListener, where a
// test can play a user's click (onAdLeftApplication).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static AdListener lastListener;
    private String adUnitId = "";
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
        lastListener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(1);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
        }
    }
}
