/*
 * Orders AdRank entries ascending by ratio using Float.compare; the constructor keeps nothing from
 * its SortToken.
 */
package app.config;

import app.ads.model.AdRank;

import java.util.Comparator;

public class ByScaleComparator implements Comparator<AdRank> {
    public ByScaleComparator(SortToken sortToken) {
    }

    @Override
    public int compare(AdRank a, AdRank b) {
        return Float.compare(a.ratio, b.ratio);
    }
}
