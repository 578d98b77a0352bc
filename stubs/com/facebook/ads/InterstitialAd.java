// Stand-in for the Facebook Audience Network SDK's interstitial (ad services are not rebuilt
// here). There is no network: a load with a placement id succeeds at once and one without reports
// onError; show displays the loaded ad once. The listener last set stays in lastListener, where a
// test can play a user's click (onAdClicked).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public static InterstitialAdListener lastListener;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
        lastListener = listener;
    }

    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError("No placement id"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
