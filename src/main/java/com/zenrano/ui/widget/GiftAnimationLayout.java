/*
 * Inflates a gift animation layout into this view and runs its looping effects: a light glow,
 * seven blinking stars and a jewelry image. Every constructor inflates first, then stores the
 * context, then calls initViews, which looks up the inflated children and loads the animations.
 * The box animation carries a listener that hides and stops these effects when it starts. When it
 * ends, the listener restarts the effects and notifies the success listener, if one is set.
 * Outside code starts boxAnimation, since it is a public field.
 */
package com.zenrano.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.core.ui.ResAnim;
import app.core.ui.ResId;
import app.core.ui.ResLayout;

public class GiftAnimationLayout extends LinearLayout {
	/**
	 * The length of this array sets the size of both star arrays, so adding an id here adds a
	 * star.
	 */
	public final int starIds[] = { ResId.imgStar1, ResId.imgStar2, ResId.imgStar3, ResId.imgStar4, ResId.imgStar5, ResId.imgStar6, ResId.imgStar7 };
	public ImageView starImages[];
	public ImageView lightImage, faceImage, jewelryImage, topImage, bottomImage;
	public Animation alphaAnimation, jewelryAnimation, boxAnimation;
	public Animation starAnimations[];
	public RelativeLayout background;
	public Context context;
	public OnAnimSuccessListener onAnimSuccessListener;

	public GiftAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(ResLayout.layout_gift_anim, this, true);
		// initViews passes this context to AnimationUtils.loadAnimation, so it must be stored
		// before that call.
		this.context = context;
		initViews();
	}

	public GiftAnimationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(ResLayout.layout_gift_anim, this, true);
		this.context = context;
		initViews();
	}

	public GiftAnimationLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(ResLayout.layout_gift_anim, this, true);
		this.context = context;
		initViews();
	}

	public void setOnAnimSuccessListener(OnAnimSuccessListener onAnimSuccessListener) {
		this.onAnimSuccessListener = onAnimSuccessListener;
	}

	public interface OnAnimSuccessListener {
		void onSuccess();
	}

	public final void initViews() {
		lightImage = findViewById(ResId.imgLigh);
		faceImage = findViewById(ResId.imgBorringFace);
		jewelryImage = findViewById(ResId.imgJewelry);
		bottomImage = findViewById(ResId.bottom);
		topImage = findViewById(ResId.imgTop);
		background = findViewById(ResId.background);
		alphaAnimation = AnimationUtils.loadAnimation(context, ResAnim.anim_alpha);
		jewelryAnimation = AnimationUtils.loadAnimation(context, ResAnim.anim_jewelry);
		boxAnimation = AnimationUtils.loadAnimation(context, ResAnim.anim_box);
		boxAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// Effects are hidden while the box plays, so they do not overlap it.
				updateAnimations(false);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Effects restart before the listener runs, so the callback sees them already
				// visible.
				updateAnimations(true);
				if (onAnimSuccessListener != null)
					onAnimSuccessListener.onSuccess();
			}
		});
		// setAnimation only attaches the animation; updateAnimations(true) at the end of initViews
		// resets and starts it.
		lightImage.setAnimation(alphaAnimation);

		starAnimations = new Animation[starIds.length];
		starImages = new ImageView[starIds.length];
		for (int i = 0; i < starIds.length; i++) {
			starImages[i] = findViewById(starIds[i]);
			// Each star loads its own instance; with one shared Animation, setDuration would give
			// every star the same timing.
			starAnimations[i] = AnimationUtils.loadAnimation(context, ResAnim.anim_alpha);
			// Stagger the blink durations so the stars do not pulse in sync
			if (i % 3 == 0) {
				starAnimations[i].setDuration(600);
			} else {
				// For indices 0 to 6 this gives 600, 300, 600, 600, 300, 600, 600 ms, because i %
				// 3 == 2 also yields 600.
				starAnimations[i].setDuration((i % 3) * 300);
			}
			starImages[i].setAnimation(starAnimations[i]);
		}
		updateAnimations(true);
	}

	/**
	 * true shows, resets and restarts light, stars and jewelry; false clears their animations and
	 * hides them.
	 */
	public final void updateAnimations(boolean isOnOrOff) {
		if (isOnOrOff) {
			lightImage.setVisibility(View.VISIBLE);
			// reset before start makes each animation begin from its first frame. setAnimation
			// re-attaches it because the false branch detached it with clearAnimation.
			alphaAnimation.reset();
			alphaAnimation.start();
			lightImage.setAnimation(alphaAnimation);

			for (int i = 0; i < starIds.length; i++) {
				starImages[i].setVisibility(View.VISIBLE);
				starAnimations[i].reset();
				starAnimations[i].start();
				starImages[i].setAnimation(starAnimations[i]);

			}

			jewelryImage.setVisibility(View.VISIBLE);
			jewelryAnimation.reset();
			jewelryAnimation.start();
			jewelryImage.setAnimation(jewelryAnimation);
		} else {
			lightImage.clearAnimation();
			lightImage.setVisibility(View.INVISIBLE);

			for (int i = 0; i < starIds.length; i++) {
				starImages[i].setVisibility(View.INVISIBLE);
				starImages[i].clearAnimation();
			}

			jewelryImage.setVisibility(View.INVISIBLE);
			jewelryImage.clearAnimation();

			// The face image is hidden only in this branch; the true branch never makes it visible
			// again.
			faceImage.setVisibility(View.INVISIBLE);
		}
	}

}
