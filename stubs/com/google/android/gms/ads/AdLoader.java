package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for Google Mobile Ads' AdLoader (native ads). There is no network: a load fails with
 * ERROR_CODE_NO_FILL unless a test has put an ad in {@link #testAd}.
 */
public class AdLoader {
    /** Test hook: the native ad the next loads give. */
    public static UnifiedNativeAd testAd;

    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    public AdListener listener;

    public void loadAd(AdRequest request) {
        // This calls back before loadAd returns; the real SDK answers later, from the network.
        if (testAd != null) {
            nativeListener.onUnifiedNativeAdLoaded(testAd);
        } else {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        public AdLoader loader = new AdLoader();
        public String adUnitId;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.listener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
