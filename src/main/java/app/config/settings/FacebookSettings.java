package app.config.settings;

/**
 * Facebook Audience Network: on (1) or off and the interstitial placement.
 */
public class FacebookSettings {
    /**
     * A missing field is 0, which is off. Only 1 turns the network on.
     */
    public int enabled;
    public String placementId;
}
