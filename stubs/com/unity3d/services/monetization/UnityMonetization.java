package com.unity3d.services.monetization;

import com.unity3d.ads.UnityAds;

/**
 * Stand-in for Unity Ads 3's UnityMonetization: a placement is ready when the UnityAds stand-in
 * has an ad for it.
 */
public class UnityMonetization {
    public static boolean isReady(String placementId) {
        return UnityAds.isReady(placementId);
    }
}
