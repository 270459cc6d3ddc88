/*
 * Shows an animated splash, then shows the pending ad through the helper inherited from
 * BaseActivity and opens MainActivity. On start it also requests IP information from a Retrofit
 * service on ipinfo.io, and IpCallback handles the reply. The service is created once and cached
 * in AppUtils.ipServices. The 3-second step runs through the handler field, which is what
 * onDestroy clears.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.network.RemoteIpServices;
import com.squareup.okhttp.OkHttpClient;

import app.ads.helper.ActivityHelper;
import app.ads.callback.AdResultCallback;
import app.base.BaseActivity;
import app.sticker.core.ui.screen.IpCallback;
import app.util.AppUtils;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class SplashActivity extends BaseActivity {
    /**
     * Created on the main thread, so the delayed step runs on that thread too.
     */
    public Handler handler = new Handler();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        RemoteIpServices remoteipservice = AppUtils.ipServices;
        // Built only when nothing is cached yet; later splashes in the same process reuse the
        // cached service.
        if (remoteipservice == null) {
            OkHttpClient httpClient = new OkHttpClient();
            // Connect and read timeouts are each 15 seconds.
            httpClient.setConnectTimeout(15000, TimeUnit.MILLISECONDS);
            httpClient.setReadTimeout(15000, TimeUnit.MILLISECONDS);
            remoteipservice = new RestAdapter.Builder().setClient(new OkClient(httpClient)).setLogLevel(RestAdapter.LogLevel.NONE).setEndpoint("https://ipinfo.io/").build().create(RemoteIpServices.class);
            AppUtils.ipServices = remoteipservice;
        }
        remoteipservice.getIp(new IpCallback(this));
        final ImageView icon = findViewById(R.id.image);
        icon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.splash_fade));
        handler.postDelayed(new Runnable() {
            public void run() {
                icon.clearAnimation();
                ActivityHelper helper = SplashActivity.getHelper(SplashActivity.this);
                // Show the pending ad, then continue to the main screen
                AdResultCallback callback = helper.resultCallback = new AdResultCallback() {
                    // MainActivity opens whatever the value of success, so a failed ad does not
                    // stop the app from starting.
                    public void onResult(boolean success) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        SplashActivity.this.startActivity(intent);
                        SplashActivity.this.finish();
                    }
                };
                helper.adLoader.showAd(callback);
            }
        }, 3000);
    }

    public void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay ends cancels the ad and the main screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Static accessor for the helper inherited from BaseActivity.
     */
    public static ActivityHelper getHelper(SplashActivity activity) {
        return activity.helper;
    }
}
