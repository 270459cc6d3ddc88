package app.core.ui;

import com.cylelor.lucu.kumpulan.wasticker.R;

/**
 * The app's anim resource ids, under the names its widgets use.
 */
public final class ResAnim {
    /**
     * The values come from the generated R class and can change between builds, so never persist
     * them.
     */
    public static final int anim_alpha = R.anim.anim_alpha;
    public static final int anim_box = R.anim.anim_box;
    public static final int anim_jewelry = R.anim.anim_jewelry;
}
