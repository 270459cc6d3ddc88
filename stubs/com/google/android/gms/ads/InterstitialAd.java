package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. There is no network: a load fails with
 * ERROR_CODE_NO_FILL unless a test has set {@link #testFill}; a shown ad closes as soon as the
 * main thread runs on.
 */
public class InterstitialAd {
    /** Test hook: when true, a load gives an ad. */
    public static boolean testFill;

    public Context context;
    public AdListener listener;
    public String adUnitId;
    public boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The request and adUnitId are ignored; the real SDK throws if no ad unit id was set.
     */
    public void loadAd(AdRequest request) {
        loaded = testFill;
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Loads answer at once here, so none is ever in progress. */
    public boolean isLoading() {
        return false;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
        }
    }
}
