/*
 * Copies each R.color id into a public static final int of the same name. The class has no methods
 * and no state beyond these constants, so renaming or dropping a color resource breaks the build
 * here first.
 */
package app.core.ui;

import com.cylelor.lucu.kumpulan.wasticker.R;

/**
 * The app's color resource ids, under the names its widgets use.
 */
public final class ResColor {
    public static final int md_black_1000 = R.color.md_black_1000;
    public static final int md_grey_200 = R.color.md_grey_200;
    public static final int md_white_1000 = R.color.md_white_1000;
    /**
     * From here on the native-ad colours come in pairs, a _dark and a _light id for each name
     * stem. Adding a colour for one theme without its partner leaves that pair uneven.
     */
    public static final int native_bg_color_dark = R.color.native_bg_color_dark;
    public static final int native_bg_color_light = R.color.native_bg_color_light;
    public static final int native_cta_text_color_dark = R.color.native_cta_text_color_dark;
    public static final int native_cta_text_color_light = R.color.native_cta_text_color_light;
    public static final int native_text_body_dark = R.color.native_text_body_dark;
    public static final int native_text_body_light = R.color.native_text_body_light;
    public static final int native_text_sponsored_dark = R.color.native_text_sponsored_dark;
    public static final int native_text_sponsored_light = R.color.native_text_sponsored_light;
    public static final int native_text_title_2_dark = R.color.native_text_title_2_dark;
    public static final int native_text_title_2_light = R.color.native_text_title_2_light;
    public static final int native_text_title_dark = R.color.native_text_title_dark;
    public static final int native_text_title_light = R.color.native_text_title_light;
    public static final int shrimer_color = R.color.shrimer_color;
    public static final int transparent_fuck_white = R.color.transparent_fuck_white;
}
