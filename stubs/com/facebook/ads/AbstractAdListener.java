package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AbstractAdListener: the events of an interstitial;
 * each does nothing unless overridden.
 */
public abstract class AbstractAdListener {
    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
