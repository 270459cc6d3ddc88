package app.core.ui;

import com.cylelor.lucu.kumpulan.wasticker.R;

/**
 * The app's string resource ids, under the names its widgets use.
 */
public final class ResString {
    /**
     * Must match the R.string entries of the same names, or the build fails.
     */
    public static final int check_network_connection = R.string.check_network_connection;
    public static final int empty_list = R.string.empty_list;
    public static final int msg_loading = R.string.msg_loading;
}
