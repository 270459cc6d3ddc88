/*
 * Copies each R.layout id into a public static final int of the same name, with no methods.
 * BaseNativeAdsLayout reads native_layout_small from here as its fallback layout.
 */
package app.core.ui;

import com.cylelor.lucu.kumpulan.wasticker.R;

/**
 * The app's layout resource ids, under the names its widgets use.
 */
public final class ResLayout {
    public static final int item_game_category_white = R.layout.item_game_category_white;
    public static final int item_more_header_small = R.layout.item_more_header_small;
    public static final int layout_find_more_app_dark = R.layout.layout_find_more_app_dark;
    public static final int layout_find_more_app_light = R.layout.layout_find_more_app_light;
    public static final int layout_gift_anim = R.layout.layout_gift_anim;
    public static final int layout_native_ads_container = R.layout.layout_native_ads_container;
    public static final int layout_native_ads_container_adaptive = R.layout.layout_native_ads_container_adaptive;
    public static final int loading_custom_data_layout = R.layout.loading_custom_data_layout;
    public static final int native_layout_medium = R.layout.native_layout_medium;
    public static final int native_layout_medium_adaptive = R.layout.native_layout_medium_adaptive;
    /**
     * Used when the style's size is anything but Medium and smallLayoutResId is -1. Any other
     * smallLayoutResId replaces it, and a Medium size keeps the container's own layoutResId.
     */
    public static final int native_layout_small = R.layout.native_layout_small;
}
