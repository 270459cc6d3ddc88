package app.core.ui;

import com.cylelor.lucu.kumpulan.wasticker.R;

/**
 * The app's dimen resource ids, under the names its widgets use.
 */
public final class ResDimen {
    /**
     * Must match the R.dimen entry of the same name, or the build fails.
     */
    public static final int grid_more_width = R.dimen.grid_more_width;
}
