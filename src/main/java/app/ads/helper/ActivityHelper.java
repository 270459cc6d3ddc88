package app.ads.helper;

import app.ads.callback.AdResultCallback;
import app.ads.mediation.InterstitialAdManager;

/**
 * Per-activity ad helper: the callback of the pending ad flow and the manager that shows it.
 */
public class ActivityHelper {
    /**
     * Starts null and is not set by this class.
     */
    public AdResultCallback resultCallback;
    public InterstitialAdManager adLoader;

    /**
     * BaseActivity passes the application's single adManager, so every screen shares one manager.
     */
    public ActivityHelper(InterstitialAdManager adLoader) {
        this.adLoader = adLoader;
    }
}
