// Stand-in for the Unity Ads SDK (ad services are not rebuilt here). There is no network:
// initialize with a game id makes every placement asked about through isReady ready and reports
// each through onUnityAdsReady; show plays a ready placement to its end (start, then finish
// COMPLETED). The listener given to initialize stays in lastListener, where a test can reach it.
package com.unity3d.ads;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

    public static IUnityAdsListener lastListener;
    private static final Set<String> asked = new LinkedHashSet<String>();
    private static final Set<String> ready = new LinkedHashSet<String>();

    public static boolean isReady(String placementId) {
        if (ready.contains(placementId)) {
            return true;
        }
        asked.add(placementId);
        return false;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        lastListener = listener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
            return;
        }
        ready.addAll(asked);
        Set<String> reported = new LinkedHashSet<String>(asked);
        asked.clear();
        for (String placementId : reported) {
            listener.onUnityAdsReady(placementId);
        }
    }

    public static void show(Activity activity, String placementId) {
        if (lastListener == null) {
            return;
        }
        if (!ready.contains(placementId)) {
            lastListener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            return;
        }
        lastListener.onUnityAdsStart(placementId);
        lastListener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
