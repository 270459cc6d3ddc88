package app.core;

import android.app.Activity;
import android.app.Application;

import app.ads.callback.AdResultCallback;
import app.ads.mediation.InterstitialAdManager;
import app.config.PrefsManager;
import app.data.model.AppData;

import io.paperdb.Paper;

/**
 * The application: holds the current activity, the ad settings store, the interstitial manager,
 * the owner-ad state and the loaded games data.
 */
public class ActivityHelper extends Application {
    /**
     * Set by BaseActivity on create and resume. It is not cleared when that activity ends.
     */
    public Activity activity;
    public PrefsManager store;
    public InterstitialAdManager adManager;
    /**
     * Both adShowing and pendingCallback are cleared or reported to by AdClickActivity.finish.
     */
    public boolean adShowing;
    public AdResultCallback pendingCallback;
    public AppData appData;

    @Override
    public void onCreate() {
        super.onCreate();
        // Paper must be initialised before any stored book is read, so this runs first.
        Paper.init(this);
        store = PrefsManager.getInstance(this);
        adManager = InterstitialAdManager.getInstance(this);
    }
}
