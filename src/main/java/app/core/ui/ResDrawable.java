package app.core.ui;

import com.cylelor.lucu.kumpulan.wasticker.R;

/**
 * The app's drawable resource ids, under the names its widgets use.
 */
public final class ResDrawable {
    /**
     * Must match the R.drawable entries of the same names, or the build fails.
     */
    public static final int bg_ads_place_holder = R.drawable.bg_ads_place_holder;
    public static final int ic_placeholding = R.drawable.ic_placeholding;
}
