package app.core.ads.mediation.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ads.callback.AdsSettings;
import app.config.settings.GoogleSettings;
import app.core.ads.mediation.admob.nativeads.style.AdSize;
import app.core.ads.mediation.admob.nativeads.style.AdStyleConfig;
import app.core.ads.mediation.admob.nativeads.style.BaseNativeAdView;
import app.core.ads.mediation.admob.nativeads.view.AdConfigHolder;
import app.core.ads.mediation.admob.nativeads.view.NativeAdLayout;
import app.core.ui.ResId;
import app.core.ui.ResLayout;

/**
 * A native ad container: shows a shimmering placeholder, asks Google's AdLoader for a native ad
 * with the configured native unit, shows it through NativeAdLayout and tells adsSettings whether
 * it got one. Subclasses inflate the container and set the view fields.
 */
public abstract class BaseNativeAdsLayout extends BaseNativeAdView implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * The placeholder views tinted with the shimmer colour.
     */
    public final int[] shimmerViewIds = {ResId.primary, ResId.secondary, ResId.body, ResId.cta, ResId.myLayoutIconContainer, ResId.myLayoutMediaViewContainer};
    public AdStyleConfig styleConfig;
    /**
     * Set by subclasses. onUnifiedNativeAdLoaded uses it only for the Medium size.
     */
    public int layoutResId;
    public ShimmerFrameLayout shimmerContainer;
    public LinearLayout nativeAdUnit;
    public ImageView adsHolderImage;
    public View backgroundView;
    public RelativeLayout rootLayout;

    public BaseNativeAdsLayout(Context context, AdStyleConfig styleConfig) {
        super(context, styleConfig);
        // config is inherited from BaseNativeAdView and is read after its constructor has run.
        // Subclasses must set nativeAdUnit, shimmerContainer and adsHolderImage before an ad
        // loads.
        this.styleConfig = config;
    }

    public BaseNativeAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.styleConfig = config;
    }

    public BaseNativeAdsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.styleConfig = config;
    }

    public void setOnLoadedResponse(AdsSettings adsSettings) {
        this.adsSettings = adsSettings;
    }

    /**
     * Without a Google config that is on and names a native unit, reports onFailed at once.
     */
    public void loadAds() {
        GoogleSettings gg = adsManager.getGgConfig();
        // Checked on every call, so a config change applies from the next load.
        if (gg == null || gg.enabled != 1 || gg.nativeUnitId == null || gg.nativeUnitId.isEmpty()) {
            onFailed();
            return;
        }
        // This layout receives the loaded ad; a load error goes through the AdListener to
        // onFailed.
        AdLoader adLoader = new AdLoader.Builder(context, gg.nativeUnitId)
                .forUnifiedNativeAd(this)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        onFailed();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the ad into the layout of the container's size, puts it in place of the placeholder
     * and reports onSuccess.
     */
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        int adLayoutResId = layoutResId;
        // Only Medium uses layoutResId. Every other size uses smallLayoutResId, or
        // native_layout_small when that is -1.
        if (styleConfig.size != AdSize.Medium) {
            adLayoutResId = styleConfig.smallLayoutResId == -1 ? ResLayout.native_layout_small : styleConfig.smallLayoutResId;
        }
        NativeAdLayout adLayout = new NativeAdLayout(context, styleConfig, adLayoutResId);
        AdConfigHolder holder = new AdConfigHolder();
        holder.config = styleConfig;
        adLayout.setStyles(holder);
        adLayout.setNativeAd(ad);
        // Cleared first so a second load replaces the earlier ad instead of stacking under it.
        nativeAdUnit.removeAllViews();
        nativeAdUnit.addView(adLayout);
        nativeAdUnit.setVisibility(VISIBLE);
        // Only this path hides the shimmer and holder image; after a failure they stay visible.
        shimmerContainer.setVisibility(GONE);
        adsHolderImage.setVisibility(GONE);
        // Null until setOnLoadedResponse is called; results are dropped until then.
        if (adsSettings != null) {
            adsSettings.onSuccess();
        }
    }

    /**
     * Also reached from loadAds when no usable config exists, so both failures report the same
     * way.
     */
    public void onFailed() {
        if (adsSettings != null) {
            adsSettings.onFailed();
        }
    }
}
