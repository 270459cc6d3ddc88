package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (the ad SDK is not served here): the events an ad
 * reports; each does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
