/*
 * Builds a FrameLayout that hosts a Google Mobile Ads UnifiedNativeAdView inflated from a given
 * layout, then binds a UnifiedNativeAd to its child views. The constructor inflates the layout and
 * looks up the views. setNativeAd fills the headline, secondary line, rating, icon and body and
 * registers asset views with the ad view. setStyles recolors the text for a theme. The primary,
 * sponsored, secondary, cta, rating bar, icon container and icon ids are used without null checks,
 * so every layout passed in must define them; the body and media container are optional.
 */
package app.core.ads.mediation.admob.nativeads.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.core.ads.mediation.admob.nativeads.style.AdStyleConfig;
import app.core.ads.mediation.admob.nativeads.style.AdTheme;
import app.core.ui.ResColor;
import app.core.ui.ResId;
import app.core.ui.ResLayout;

public class NativeAdLayout extends FrameLayout {

    public Context context;
    public RatingBar ratingBar;
    public UnifiedNativeAdView nativeAdView;
    public MediaView mediaView;
    public TextView sponsoredLabel;
    public TextView primaryView;
    public TextView secondaryView;
    public TextView callToActionView;
    public TextView bodyView;
    public View iconContainer;
    public ImageView iconView;
    public AdConfigHolder holder;
    public int layoutResId;
    public AdStyleConfig config;

    /**
     * layoutResId picks the inflated layout, and config is kept for setStyles, which checks its
     * smallLayoutResId.
     */
    public NativeAdLayout(Context context, AdStyleConfig config, int layoutResId) {
        super(context);
        this.layoutResId = layoutResId;
        this.context = context;
        this.config = config;
        nativeAdView = new UnifiedNativeAdView(context);

        // The adaptive medium layout fills the parent's height, while any other layout wraps its
        // content.
        if (this.layoutResId == ResLayout.native_layout_medium_adaptive){
            addView(nativeAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            addView(nativeAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true places the layout inside nativeAdView, so the
        // findViewById calls below search it.
        inflater.inflate(this.layoutResId, nativeAdView, true);

        primaryView = nativeAdView.findViewById(ResId.primary);
        sponsoredLabel = nativeAdView.findViewById(ResId.native_ad_sponsored_label);
        // The sponsored label is hidden here, and setNativeAd never shows it again.
        sponsoredLabel.setVisibility(GONE);
        secondaryView = nativeAdView.findViewById(ResId.secondary);
        bodyView = nativeAdView.findViewById(ResId.body);
        ratingBar = nativeAdView.findViewById(ResId.ratingBar);
        iconContainer = nativeAdView.findViewById(ResId.myLayoutIconContainer);
        callToActionView = nativeAdView.findViewById(ResId.cta);
        iconView = nativeAdView.findViewById(ResId.native_ad_icon_image);

        // Outline clipping exists only from API 21, so on older devices the icon is shown
        // unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconContainer.setClipToOutline(true);
        }

        final RelativeLayout mediaViewContainer = nativeAdView.findViewById(ResId.myLayoutMediaViewContainer);
        // A layout without a media container leaves mediaView null, and setNativeAd then passes
        // that null to setMediaView.
        if (mediaViewContainer != null) {
            mediaViewContainer.removeAllViews();
            mediaView = new MediaView(context);
            LinearLayout.LayoutParams mediaviewParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            mediaViewContainer.addView(mediaView, mediaviewParams);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Reads each asset, fills the views and registers with the ad view the ones used, so that
     * nativeAdView.setNativeAd at the end runs after every asset view is set.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();
        String price = nativeAd.getPrice();


        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);

        secondaryView.setVisibility(VISIBLE);
        // The secondary line shows the store, the advertiser or the price, in that order of preference
        String secondaryText = "";
        // The store is used only when no advertiser is given. If both are set, the advertiser is
        // shown; if only a price is set, the price is shown; if all three are empty, the line
        // stays visible with empty text. Only the view for the chosen text is registered.
        if (!TextUtils.isEmpty(nativeAd.getStore()) && TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            secondaryText = store;
            nativeAdView.setStoreView(secondaryView);
        } else if (!TextUtils.isEmpty(advertiser)) {
            secondaryText = advertiser;
            nativeAdView.setAdvertiserView(secondaryView);
        } else if (!TextUtils.isEmpty(price)) {
            secondaryText = price;
            nativeAdView.setPriceView(secondaryView);
        }

        primaryView.setText(headline);
        callToActionView.setText(cta);

        // A null or zero rating hides the bar and leaves it unregistered, while a rating of 4.5
        // shows the bar set to 4.5.
        if (starRating != null && starRating > 0) {
            ratingBar.setVisibility(VISIBLE);
            ratingBar.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            ratingBar.setVisibility(GONE);
        }

        secondaryView.setText(secondaryText);
        secondaryView.setVisibility(VISIBLE);

        // Without an icon the whole container is hidden. In both cases the icon view is not
        // registered with nativeAdView.
        if (icon != null) {
            iconContainer.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconContainer.setVisibility(GONE);
        }

        // The body text is set and registered only when the layout has a body view.
        if (bodyView != null) {
            bodyView.setText(body);
            nativeAdView.setBodyView(bodyView);
        }

        //Set NativeAds Object from GoogleMobileAds
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Stores the holder and, only when this.config has no small layout (-1), colors the text by
     * the holder's theme rather than by this.config's theme. holder.config must be non-null when
     * that branch runs. The sponsored label is not recolored here.
     */
    public void setStyles(AdConfigHolder holder) {
        this.holder = holder;
        if (config.smallLayoutResId == -1) {
            if (holder.config.theme == AdTheme.Light) {
                this.primaryView.setTextColor(context.getResources().getColor(ResColor.native_text_title_light));
                if (this.bodyView != null) {
                    this.bodyView.setTextColor(context.getResources().getColor(ResColor.native_text_body_light));
                }

                this.secondaryView.setTextColor(context.getResources().getColor(ResColor.native_text_title_2_light));
                this.callToActionView.setTextColor(context.getResources().getColor(ResColor.native_cta_text_color_light));
            } else {
                this.primaryView.setTextColor(context.getResources().getColor(ResColor.native_text_title_dark));
                if (this.bodyView != null) {
                    this.bodyView.setTextColor(context.getResources().getColor(ResColor.native_text_body_dark));
                }

                this.secondaryView.setTextColor(context.getResources().getColor(ResColor.native_text_title_2_dark));
                this.callToActionView.setTextColor(context.getResources().getColor(ResColor.native_cta_text_color_dark));
            }
        }

        // Redraws and relays out the view so the new colors show.
        invalidate();
        requestLayout();
    }
}
