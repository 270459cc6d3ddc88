package app.ads.model;

/**
 * One network in the ranking: its weight (its priority), how often it was shown, and the
 * count/weight ratio (its scale).
 */
public class AdRank {
    public AdType type;
    public int weight;
    public int count;
    /**
     * Not set by the constructor, so it stays 0 until computed. For example, count 3 with weight 6
     * gives 0.5.
     */
    public float ratio;

    public AdRank(AdType type, int weight, int count) {
        this.type = type;
        this.weight = weight;
        this.count = count;
    }
}
