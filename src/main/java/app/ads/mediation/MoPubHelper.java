package app.ads.mediation;

import android.app.Activity;

import com.mopub.mobileads.MoPubInterstitial;

import app.config.PrefsManager;
import app.config.settings.MoPubSettings;

/**
 * Holds the one MoPub interstitial, made for the configured ad unit; without one interstitial
 * stays null.
 */
public class MoPubHelper {
    /**
     * Static, so the first activity passed in stays referenced for as long as the instance lives.
     */
    public static MoPubHelper instance;
    public Activity activity;
    public MoPubInterstitial interstitial;

    public MoPubHelper(Activity activity) {
        this.activity = activity;
        MoPubSettings settings = PrefsManager.getInstance(activity).getMoPubConfig();
        // A null or empty unit leaves interstitial null, so callers must check it before
        // loadInterstitial(). The enabled flag is not read here.
        if (settings != null && settings.adUnitId != null && !settings.adUnitId.isEmpty()) {
            interstitial = new MoPubInterstitial(activity, settings.adUnitId);
        }
    }

    /**
     * Lazy singleton; the first caller's activity is kept until InterstitialAdManager.releaseMoPub.
     */
    public static MoPubHelper getInstance(Activity activity) {
        // Settings are read only when the instance is created. Later config changes take effect
        // only after the instance is reset.
        if (instance == null) {
            instance = new MoPubHelper(activity);
        }
        return instance;
    }

    public void loadInterstitial() {
        interstitial.load();
    }
}
