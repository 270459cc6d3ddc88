package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Unity Ads 3's UnityAds. There is no network: no placement is ever ready unless a
 * test puts its id in {@link #testReady}; a shown ad starts and finishes (COMPLETED) as soon as
 * the main thread runs on.
 */
public class UnityAds {
    /** Test hook: the placements that have an ad. */
    public static final Set<String> testReady = new HashSet<>();
    public static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    public static String gameId;

    public enum UnityAdsError {
        SHOW_ERROR
    }

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    /**
     * This only records the game id; the real SDK starts and fetches ads for placements.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode) {
        UnityAds.gameId = gameId;
    }

    public static boolean isReady(String placementId) {
        return testReady.contains(placementId);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void show(Activity activity, String placementId) {
        boolean shown = testReady.remove(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                if (shown) {
                    listener.onUnityAdsStart(placementId);
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                } else {
                    listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId);
                }
            }
        });
    }
}
