package app.config.settings;

/**
 * The master switch of the network ads (1 = on).
 */
public class AdSwitchConfig {
    /**
     * Gson leaves a missing field at 0, which reads as off.
     */
    public int enabled;
}
