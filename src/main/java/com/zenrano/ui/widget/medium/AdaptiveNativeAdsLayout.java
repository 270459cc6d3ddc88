/*
 * Builds a native ad container and fills its shimmer area with a placeholder. The placeholder is
 * adaptive when the configured size is Medium; otherwise it is a small or custom small layout.
 * Each constructor calls initLayout after the base constructor, and initLayout reads the inherited
 * inflater and styleConfig. It then binds the inherited view fields and sets the background
 * colour. It paints every shimmer view found in the placeholder and installs the placeholder as
 * the only child of the shimmer container.
 */
package com.zenrano.ui.widget.medium;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.core.ads.mediation.admob.BaseNativeAdsLayout;
import app.core.ads.mediation.admob.nativeads.style.AdSize;
import app.core.ads.mediation.admob.nativeads.style.AdStyleConfig;
import app.core.ui.ResColor;
import app.core.ui.ResId;
import app.core.ui.ResLayout;

public class AdaptiveNativeAdsLayout extends BaseNativeAdsLayout {

	public AdaptiveNativeAdsLayout(Context context, AdStyleConfig styleConfig) {
		super(context, styleConfig);
		initLayout();
	}

	public AdaptiveNativeAdsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public AdaptiveNativeAdsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	public void initLayout() {
		layoutResId = ResLayout.native_layout_medium_adaptive;
		if (styleConfig.size == AdSize.Medium) {
			this.inflater.inflate(ResLayout.layout_native_ads_container_adaptive, this, true);
		} else {
			this.inflater.inflate(ResLayout.layout_native_ads_container, this, true);
		}
		shimmerContainer = this.findViewById(ResId.shimmer_view_container);
		nativeAdUnit = this.findViewById(ResId.native_ad_unit);
		adsHolderImage = this.findViewById(ResId.myImageViewAdsHolder);
		backgroundView = this.findViewById(ResId.background);
		// -1 means no custom small layout: then the configured background colour is used,
		// otherwise a transparent colour resource.
		if (styleConfig.smallLayoutResId == -1) {
			backgroundView.setBackgroundColor(styleConfig.backgroundColor);
		} else {
			backgroundView.setBackgroundColor(ContextCompat.getColor(context, ResColor.transparent_fuck_white));

		}
		rootLayout = this.findViewById(ResId.root);

		View view;
		if (styleConfig.size == AdSize.Medium) {
			// Inflated with no parent and attachToRoot false, so it is attached only by the
			// addView call below.
			view = this.inflater.inflate(layoutResId, null, false);
		} else {
			view = this.inflater.inflate(styleConfig.smallLayoutResId == -1 ? ResLayout.native_layout_small : styleConfig.smallLayoutResId, null, false);
		}

		// An id that the chosen placeholder lacks returns null and is skipped.
		for (int i = 0; i < shimmerViewIds.length; i++) {
			View viewById = view.findViewById(shimmerViewIds[i]);
			if (viewById != null) {
				viewById.setBackgroundColor(ContextCompat.getColor(this.getContext(), ResColor.shrimer_color));
			}
		}
		// Clearing first keeps a repeated initLayout call from stacking placeholders.
		shimmerContainer.removeAllViews();
		if (styleConfig.size == AdSize.Medium) {
			// -1 is MATCH_PARENT and -2 is WRAP_CONTENT. A Medium placeholder fills both
			// dimensions; any other fills the width and wraps its height.
			shimmerContainer.addView(view, -1, -1);
		} else {
			shimmerContainer.addView(view, -1, -2);
		}
	}

}
