/*
 * A loading indicator with a connection-lost panel whose retry button forwards clicks to a
 * listener. Both constructors inflate the layout and then call applyAttributes. The code-only
 * constructor passes null, so the Light theme is used. applyAttributes reads the loading_theme XML
 * attribute and binds the child views. It installs one retry handler and tints the error text,
 * network icon and loading text black for Light, and light grey or white for any other theme. The
 * loading flag starts true and this class never changes it, so retry clicks are ignored until
 * outside code sets it to false.
 */
package com.zenrano.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.ads.mediation.admob.nativeads.style.AdTheme;
import app.core.ui.ResColor;
import app.core.ui.ResId;
import app.core.ui.ResLayout;
import app.core.ui.ResStyleable;

public class LoadingWidget extends LinearLayout {
	public LinearLayout loadingLayout, connectionLostLayout;
	public TextView loadingText;
	public TextView retryText, errorMessageText;
	public ImageView networkIcon;
	public OnClickListener clickListener;
	/**
	 * While true, retry clicks are dropped before they reach clickListener.
	 */
	public boolean loading = true;

	public LoadingWidget(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(ResLayout.loading_custom_data_layout, this, true);
		this.clickListener = null;

		applyAttributes(null);
	}

	public LoadingWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(ResLayout.loading_custom_data_layout, this, true);

		this.clickListener = null;

		applyAttributes(attrs);
	}

	/**
	 * The retry handler reads this field at click time, so the listener can be set or replaced
	 * after construction.
	 */
	public void setOnclick(OnClickListener OnClickListener) {
		this.clickListener = OnClickListener;
	}

	public final void applyAttributes(AttributeSet attrs) {
		AdTheme loadingTheme = AdTheme.Light;
		if (attrs != null) {
			Context ctx = this.getContext();
			TypedArray loading_theme = ctx.obtainStyledAttributes(attrs, ResStyleable.LoadingWidgetAttr);
			// When the attribute is absent, code 0 is passed to AdTheme.fromCode.
			int themeCode = loading_theme.getInt(ResStyleable.LoadingWidgetAttr_loading_theme, 0);
			loadingTheme = AdTheme.fromCode(themeCode);
			// The TypedArray is recycled right after its single value is read; it must not be used
			// after this.
			loading_theme.recycle();
		}
		connectionLostLayout = this.findViewById(ResId.ll_connection_lost);
		loadingLayout = this.findViewById(ResId.myLayoutLoading);
		// These three views are looked up inside connectionLostLayout, not in the whole widget.
		errorMessageText = connectionLostLayout.findViewById(ResId.tv_error_message);
		retryText = connectionLostLayout.findViewById(ResId.myLayoutRetry);
		networkIcon = connectionLostLayout.findViewById(ResId.myImageViewNetworkIcon);
		loadingText = this.findViewById(ResId.mytextViewLoading);
		// The handler checks clickListener and loading on each click, not at setup.
		connectionLostLayout.findViewById(ResId.myLayoutRetry).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (clickListener != null && !loading) {
					clickListener.onClick(view);
				}
			}
		});
		if (loadingTheme == AdTheme.Light) {
			errorMessageText.setTextColor(ContextCompat.getColor(this.getContext(), ResColor.md_black_1000));
			networkIcon.setColorFilter(ContextCompat.getColor(this.getContext(), ResColor.md_black_1000), PorterDuff.Mode.SRC_IN);
			loadingText.setTextColor(ContextCompat.getColor(this.getContext(), ResColor.md_black_1000));
		} else {
			errorMessageText.setTextColor(ContextCompat.getColor(this.getContext(), ResColor.md_grey_200));
			networkIcon.setColorFilter(ContextCompat.getColor(this.getContext(), ResColor.md_white_1000), PorterDuff.Mode.SRC_IN);
			loadingText.setTextColor(ContextCompat.getColor(this.getContext(), ResColor.md_white_1000));
		}
	}
}
