/*
 * Orders AdRank entries ascending by weight; the constructor keeps nothing from its SortToken.
 */
package app.config;

import app.ads.model.AdRank;

import java.util.Comparator;

public class ByPriorityComparator implements Comparator<AdRank> {
    public ByPriorityComparator(SortToken sortToken) {
    }

    @Override
    public int compare(AdRank a, AdRank b) {
        return a.weight - b.weight;
    }
}
