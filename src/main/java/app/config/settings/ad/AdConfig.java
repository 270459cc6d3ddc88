package app.config.settings.ad;

/**
 * Interstitial mediation: on (1) or off and each network's weight in the pick.
 */
public class AdConfig {
    public int enabled;
    /**
     * Each weight becomes that network's AdRank weight, its priority in the pick. A missing field
     * is 0.
     */
    public int ownerWeight;
    public int facebookWeight;
    public int googleWeight;
    public int unityWeight;
    public int moPubWeight;

    public int getEnabled() {
        return enabled;
    }

    public int getOwnerWeight() {
        return ownerWeight;
    }
}
