/*
 * Base LinearLayout for native ad views that settles an AdStyleConfig while it is constructed,
 * taking it from a passed object, from XML attributes or from defaults. Every constructor fills
 * the shared public fields context, inflater, adsManager (the PrefsManager instance) and config,
 * which subclasses can read once super returns. The attribute path reads size, theme, placement,
 * small layout and background color. When no color is given, it falls back to a background color
 * resource chosen by the theme.
 */
package app.core.ads.mediation.admob.nativeads.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.config.PrefsManager;
import app.ads.callback.AdsSettings;
import app.core.ui.ResColor;
import app.core.ui.ResStyleable;

public abstract class BaseNativeAdView extends LinearLayout {

    public PrefsManager adsManager;
    public Context context;
    public LayoutInflater inflater;
    public AdStyleConfig config;
    public AdsSettings adsSettings;


    /**
     * This constructor only creates a new AdStyleConfig, so backgroundColor keeps the field
     * default 0 rather than a resource color.
     */
    public BaseNativeAdView(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.adsManager = PrefsManager.getInstance(context);
        this.config = new AdStyleConfig();
    }

    /**
     * The XML constructors set all fields through initFromAttributes, so every field is still
     * unset until that call returns.
     */
    public BaseNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initFromAttributes(context, attrs);
    }

    public BaseNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initFromAttributes(context, attrs);
    }

    /**
     * A non-null adsConfig is stored as the same object, so later changes to it show in this view.
     * A null one builds a light, medium config with the light background color, and placement
     * keeps its Normal default.
     */
    public BaseNativeAdView(Context context, AdStyleConfig adsConfig) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.adsManager = PrefsManager.getInstance(context);
        if (adsConfig != null) {
            this.config = adsConfig;
        } else {
            this.config = new AdStyleConfig();
            this.config.smallLayoutResId = -1;
            this.config.size = AdSize.Medium;
            this.config.theme = AdTheme.Light;
            this.config.backgroundColor = this.getContext().getResources().getColor(ResColor.native_bg_color_light);
        }
    }

    /**
     * Replaces any earlier config with a new one. The size and theme codes go through fromCode,
     * which throws on values it does not know.
     */
    public final void initFromAttributes(Context context, AttributeSet attrs) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.adsManager = PrefsManager.getInstance(context);
        this.config = new AdStyleConfig();

        if (attrs != null) {
            TypedArray attr = context.obtainStyledAttributes(attrs, ResStyleable.SmartAdsAttrs);
            this.config.size = AdSize.fromCode(attr.getInt(ResStyleable.SmartAdsAttrs_sm_adsSize, AdSize.Medium.code));
            this.config.theme = AdTheme.fromCode(attr.getInt(ResStyleable.SmartAdsAttrs_sm_theme, AdTheme.Light.code));

            // When the attribute is absent this uses Normal's code 0. A code that matches no
            // placement falls through the loop and reaches the throw below.
            int pI = attr.getInt(ResStyleable.SmartAdsAttrs_sm_adsPlace, AdPlacement.Normal.code);
            for (AdPlacement placeEnum : AdPlacement.values()) {
                if (placeEnum.code == pI) {
                    this.config.placement = placeEnum;
                    // Keeps -1 when no small layout resource is given.
                    this.config.smallLayoutResId = attr.getResourceId(ResStyleable.SmartAdsAttrs_sm_small_ads_layout, -1);
                    // An explicit sm_color wins over the theme. For example, theme Dark with no
                    // sm_color gives native_bg_color_dark.
                    if (attr.hasValue(ResStyleable.SmartAdsAttrs_sm_color)) {
                        this.config.backgroundColor = attr.getColor(ResStyleable.SmartAdsAttrs_sm_color, this.getContext().getResources().getColor(ResColor.native_bg_color_light));
                    } else {
                        if (this.config.theme == AdTheme.Dark) {
                            this.config.backgroundColor = this.getContext().getResources().getColor(ResColor.native_bg_color_dark);
                        } else {
                            this.config.backgroundColor = this.getContext().getResources().getColor(ResColor.native_bg_color_light);
                        }
                    }
                    // The TypedArray is recycled only on this matching path, before the early
                    // return.
                    attr.recycle();
                    return;
                }
            }
            // Unknown placement code
            throw new IllegalArgumentException();
        } else {
            // Without attributes the result matches the null-config path of the two-argument
            // constructor.
            this.config.size = AdSize.Medium;
            this.config.theme = AdTheme.Light;
            this.config.placement = AdPlacement.Normal;
            this.config.backgroundColor = this.getContext().getResources().getColor(ResColor.native_bg_color_light);
            this.config.smallLayoutResId = -1;
        }
    }
}
