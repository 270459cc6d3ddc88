package app.config.settings;

/**
 * Google Mobile Ads: on (1) or off, the interstitial unit and the native ad unit.
 */
public class GoogleSettings {
    /**
     * loadAds treats any value but 1 as off, and a null or empty nativeUnitId as no native ads.
     */
    public int enabled;
    public String adUnitId;
    public String nativeUnitId;
}
