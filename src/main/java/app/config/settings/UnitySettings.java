package app.config.settings;

/**
 * Unity Ads: on (1) or off and the game id.
 */
public class UnitySettings {
    /**
     * A missing field is 0, which is off. Only 1 turns Unity Ads on.
     */
    public int enabled;
    public String gameId;
}
