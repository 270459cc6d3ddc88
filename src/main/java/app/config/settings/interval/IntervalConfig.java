package app.config.settings.interval;

/**
 * The minutes that must pass between two in-app interstitials.
 */
public class IntervalConfig {
    /**
     * For example, 3 means no second interstitial within 3 minutes of the last one.
     */
    public int intervalMinutes;
}
