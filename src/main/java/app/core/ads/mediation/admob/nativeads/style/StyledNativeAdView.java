/*
 * Abstract native ad view that adds a default medium layout id and colors the text of an inflated
 * ad content view by theme. It is built only through the parent's config constructor, so a null
 * config yields the light, medium defaults.
 */
package app.core.ads.mediation.admob.nativeads.style;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.core.ui.ResColor;
import app.core.ui.ResId;
import app.core.ui.ResLayout;

public abstract class StyledNativeAdView extends BaseNativeAdView {
    /**
     * Starts as the medium native layout; the field is public and not final.
     */
    public int layoutResId = ResLayout.native_layout_medium;

    public StyledNativeAdView(Context context, AdStyleConfig adsConfig) {
        super(context, adsConfig);
    }

    /**
     * Finds the five text views by id and colors them from the light or dark palette, and any
     * theme other than Light takes the dark branch. The primary, sponsored, secondary and cta
     * views are used without null checks, so contentView must contain them.
     */
    public void applyTextColors(View contentView) {
        TextView primary = contentView.findViewById(ResId.primary);
        TextView sponsored = contentView.findViewById(ResId.native_ad_sponsored_label);
        TextView secondary = contentView.findViewById(ResId.secondary);
        TextView cta = contentView.findViewById(ResId.cta);
        TextView body = contentView.findViewById(ResId.body);

        if (this.config.theme == AdTheme.Light) {
            primary.setTextColor(this.getContext().getResources().getColor(ResColor.native_text_title_light));
            secondary.setTextColor(this.getContext().getResources().getColor(ResColor.native_text_title_2_light));
            sponsored.setTextColor(this.getContext().getResources().getColor(ResColor.native_text_sponsored_light));
            cta.setTextColor(this.getContext().getResources().getColor(ResColor.native_cta_text_color_light));
            // The body view is optional, so a layout without one is still styled.
            if (body != null) {
                body.setTextColor(this.getContext().getResources().getColor(ResColor.native_text_body_light));
            }
        } else {
            primary.setTextColor(this.getContext().getResources().getColor(ResColor.native_text_title_dark));
            secondary.setTextColor(this.getContext().getResources().getColor(ResColor.native_text_title_2_dark));
            sponsored.setTextColor(this.getContext().getResources().getColor(ResColor.native_text_sponsored_dark));
            cta.setTextColor(this.getContext().getResources().getColor(ResColor.native_cta_text_color_dark));
            if (body != null) {
                body.setTextColor(this.getContext().getResources().getColor(ResColor.native_text_body_dark));
            }
        }
    }
}
