/*
 * Sets up the Unity ads library and routes its events for two placements, "video" for
 * interstitials and "rewardedVideo" for rewarded ads. initUnityAds decides from stored settings
 * whether initializing is needed and registers UnityListener. The listener sends rewarded events
 * to rewardListener. When an interstitial finishes, it hands the result to the application's
 * pending callback and asks the ad manager to preload.
 */
package app.ads.mediation;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.config.PrefsManager;
import app.config.settings.UnitySettings;
import app.config.settings.ad.AdConfig;
import app.config.settings.ad.RewardConfig;
import app.core.ActivityHelper;

public class UnityAdsHelper  {

    /**
     * Receives rewarded-video events only; interstitial results go through the application's
     * pendingCallback instead.
     */
    public interface AdEventListener {
        void onRewardedReady();

        void onRewardCompleted();

        void onRewardSkipped();

        void onRewardError();

        void start();
    }

    public Activity activity;
    public UnityListener unityListener;
    public PrefsManager store;
    public AdEventListener rewardListener;
    public ActivityHelper application;
    public UnityAdsHelper(Activity activity) {
        store = PrefsManager.getInstance(activity);
        this.activity = activity;
        unityListener = new UnityListener();
        // application stays null for a null activity, and the interstitial finish handling then
        // does nothing.
        if (this.activity != null) this.application = (ActivityHelper) this.activity.getApplication();
    }

    public class UnityListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            // Ready, start and error events are forwarded only for "rewardedVideo"; for "video"
            // they are ignored, since InterstitialAdManager polls readiness instead.
            if (!placementId.equals("video")) {
                if (placementId.equals("rewardedVideo")) {
                    if (rewardListener != null) {
                        rewardListener.onRewardedReady();
                    }
                }
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            if (!placementId.equals("video")) {
                if (placementId.equals("rewardedVideo")) {
                    if (rewardListener != null) {
                        rewardListener.start();
                    }
                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
            if (!placementId.contains("video")) {
                if (placementId.contains("rewardedVideo")) {
                    if (rewardListener != null) {
                        rewardListener.onRewardError();
                    }
                }
            }
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Any finish state of the interstitial counts as shown: adShowing is cleared, the
            // callback gets true and ads are preloaded through application.adManager.
            if (placementId.equals("video")) {
                //Interstitial
                if (application != null) {
                    application.adShowing = false;
                    if (application.pendingCallback != null) {
                        application.pendingCallback.onResult(true);
                    }
                    application.adManager.preloadAds();

                }

            } else if (placementId.equals("rewardedVideo")) {//Rewarded Vid
                if (rewardListener != null) {
                    // Only COMPLETED counts as a reward; any other finish state is reported as
                    // skipped.
                    if (finishState == UnityAds.FinishState.COMPLETED) {
                        rewardListener.onRewardCompleted();
                    } else {
                        rewardListener.onRewardSkipped();
                    }
                }
            }

        }
    }

    /**
     * Does nothing without a Unity game ID. It also returns early if Unity has no weight and no
     * reward count is configured, or if both placements are already ready.
     */
    public void initUnityAds() {
        //Đầu tiên lấy setting ra
        UnitySettings st = store.getUnityConfig();
        AdConfig pam = store.getAppAmongConfig();

        //Lấy RewardAmong ra check thử váy
        RewardConfig rc = store.getRewardAmongConfig();
        if (st != null && st.gameId != null && !st.gameId.isEmpty()) {
            if (pam == null || pam.unityWeight <= 0) {
                if (rc == null || rc.count <= 0) {
                    return;
                }
            }
            // With both placements ready, every path here returns, so no initialize runs and no
            // listener is added.
            if (UnityAds.isReady("rewardedVideo") && UnityAds.isReady("video")) {
                if (rc != null) {
                    if (rc.count > 0)
                        return;
                }
                //còn vid thì ko init chi
                return;
            }
            //Chỉ ktra trong trường hợp lỡ nó có weight nhưng ko có vid, và rewardvid lại ko ready
            //thì mới phải init
            if ((!UnityAds.isReady("video") && pam != null && pam.unityWeight > 0) || (!UnityAds.isReady("rewardedVideo") && rc != null && rc.count > 0)) {
                UnityAds.initialize(activity, st.gameId, false);
            }
            /*
             ko co weight trong pam, ko co reward
             */
            /*
            Kiểm tra tiếp xem còn reward vid ko?
             */
            else if (UnityAds.isReady("rewardedVideo") && rc != null) {
                if (rc.count > 0) {
                }

            }
            // Reached whenever the early returns are passed, whether or not initialize ran, so the
            // listener is registered on each such call.
            UnityAds.addListener(unityListener);
        }
    }
}
