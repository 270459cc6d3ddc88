/*
 * Copies each R.id view id into a public static final int of the same name, in alphabetical order,
 * with no methods or state. Code such as BaseNativeAdsLayout refers to views through these
 * constants, so an id removed or renamed in the layouts fails to compile here.
 */
package app.core.ui;

import com.cylelor.lucu.kumpulan.wasticker.R;

/**
 * The app's id resource ids, under the names its widgets use.
 */
public final class ResId {
    public static final int background = R.id.background;
    /**
     * body is one of the six ids in BaseNativeAdsLayout.shimmerViewIds, together with primary,
     * secondary, cta, myLayoutIconContainer and myLayoutMediaViewContainer. Renaming any of them
     * changes that array too.
     */
    public static final int body = R.id.body;
    public static final int bottom = R.id.bottom;
    public static final int cta = R.id.cta;
    public static final int imgBorringFace = R.id.imgBorringFace;
    public static final int imgJewelry = R.id.imgJewelry;
    public static final int imgLigh = R.id.imgLigh;
    /**
     * imgStar1 to imgStar7 are seven separate ids with no array form, so code that needs all of
     * them must name each one.
     */
    public static final int imgStar1 = R.id.imgStar1;
    public static final int imgStar2 = R.id.imgStar2;
    public static final int imgStar3 = R.id.imgStar3;
    public static final int imgStar4 = R.id.imgStar4;
    public static final int imgStar5 = R.id.imgStar5;
    public static final int imgStar6 = R.id.imgStar6;
    public static final int imgStar7 = R.id.imgStar7;
    public static final int imgTop = R.id.imgTop;
    public static final int item = R.id.item;
    public static final int ll_connection_lost = R.id.ll_connection_lost;
    public static final int myImageViewAdsHolder = R.id.myImageViewAdsHolder;
    public static final int myImageViewIcon = R.id.myImageViewIcon;
    public static final int myImageViewNetworkIcon = R.id.myImageViewNetworkIcon;
    /**
     * myLayoutIconContainer and myLayoutMediaViewContainer are the two container ids in
     * shimmerViewIds, the last two placeholder views that array lists.
     */
    public static final int myLayoutIconContainer = R.id.myLayoutIconContainer;
    public static final int myLayoutLoading = R.id.myLayoutLoading;
    public static final int myLayoutMediaViewContainer = R.id.myLayoutMediaViewContainer;
    public static final int myLayoutRetry = R.id.myLayoutRetry;
    public static final int myLoadingWidget = R.id.myLoadingWidget;
    public static final int myNativeAdsLayout = R.id.myNativeAdsLayout;
    public static final int myTextViewCategory = R.id.myTextViewCategory;
    public static final int mytextViewLoading = R.id.mytextViewLoading;
    public static final int native_ad_icon_image = R.id.native_ad_icon_image;
    public static final int native_ad_sponsored_label = R.id.native_ad_sponsored_label;
    public static final int native_ad_unit = R.id.native_ad_unit;
    public static final int primary = R.id.primary;
    public static final int ratingBar = R.id.ratingBar;
    public static final int recycleview = R.id.recycleview;
    public static final int root = R.id.root;
    public static final int secondary = R.id.secondary;
    public static final int shimmer_view_container = R.id.shimmer_view_container;
    public static final int swipe_container = R.id.swipe_container;
    public static final int tv_error_message = R.id.tv_error_message;
}
