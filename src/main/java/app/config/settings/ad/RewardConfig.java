package app.config.settings.ad;

/**
 * Rewarded videos: how many are offered (0 = none).
 */
public class RewardConfig {
    /**
     * A missing field gives 0 as well, so no rewarded videos are offered.
     */
    public int count;
}
