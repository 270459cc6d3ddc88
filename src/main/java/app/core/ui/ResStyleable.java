/*
 * Copies the R.styleable attribute arrays and their index constants into public static finals of
 * the same names, with no methods.
 */
package app.core.ui;

import com.cylelor.lucu.kumpulan.wasticker.R;

/**
 * The app's styleable resource ids, under the names its widgets use.
 */
public final class ResStyleable {
    public static final int[] LoadingWidgetAttr = R.styleable.LoadingWidgetAttr;
    public static final int LoadingWidgetAttr_loading_theme = R.styleable.LoadingWidgetAttr_loading_theme;
    /**
     * As with LoadingWidgetAttr, each SmartAdsAttrs_ constant is an index into the SmartAdsAttrs
     * array, not a resource id. It only means something when read from attributes obtained with
     * that array.
     */
    public static final int[] SmartAdsAttrs = R.styleable.SmartAdsAttrs;
    public static final int SmartAdsAttrs_sm_adsPlace = R.styleable.SmartAdsAttrs_sm_adsPlace;
    public static final int SmartAdsAttrs_sm_adsSize = R.styleable.SmartAdsAttrs_sm_adsSize;
    public static final int SmartAdsAttrs_sm_color = R.styleable.SmartAdsAttrs_sm_color;
    public static final int SmartAdsAttrs_sm_small_ads_layout = R.styleable.SmartAdsAttrs_sm_small_ads_layout;
    public static final int SmartAdsAttrs_sm_theme = R.styleable.SmartAdsAttrs_sm_theme;
}
