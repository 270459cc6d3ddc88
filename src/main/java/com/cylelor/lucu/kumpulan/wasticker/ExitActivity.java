/*
 * Plays a zoom animation on an icon and finishes itself 1.5 seconds later; MainActivity opens it
 * when the user backs out.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;


import app.base.BaseActivity;

public class ExitActivity extends BaseActivity {
    public ImageView iconView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        this.iconView = findViewById(R.id.icon);
        this.iconView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_zoom));
        // The Handler is bound to the main thread's looper, because onCreate runs there, so
        // finish() is called on that thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ExitActivity.this.finish();
            }
        }, 1500);
    }

    /**
     * Back is ignored, so the screen always stays up until the timed finish.
     */
    public void onBackPressed() {
    }
}
