package app.config.settings;

/**
 * MoPub: on (1) or off and the interstitial unit.
 */
public class MoPubSettings {
    /**
     * MoPubHelper ignores this flag; it makes an interstitial whenever adUnitId is set.
     */
    public int enabled;
    public String adUnitId;
}
