/*
 * Picks and shows one full-screen ad from five sources: the Google, Facebook, MoPub and Unity ad
 * libraries, plus the app's own promoted apps. preloadAds reads weights and on/off switches from
 * PrefsManager and keeps each network's ad loaded. showAd ranks the enabled sources, takes the
 * first one that has an ad ready, shows it and bumps that source's show counter in the store. Each
 * network's listener turns a dismissal into resultCallback.onResult(true) and loads again;
 * notifyNotShown reports false when nothing was shown. The one shared instance holds the loaded
 * ads, the fail counters and the pending callback.
 */
package app.ads.mediation;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenrano.data.model.DudeModel;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;

import app.util.AppUtils;
import app.ads.callback.AdResultCallback;
import app.ads.model.AdRank;
import app.ads.model.AdType;
import app.ads.model.DudeResponse;
import app.ads.owner.OwnerAdHelper;
import app.config.ByPriorityComparator;
import app.config.ByScaleComparator;
import app.config.PrefsManager;
import app.config.SortToken;
import app.config.settings.AdSwitchConfig;
import app.config.settings.FacebookSettings;
import app.config.settings.GoogleSettings;
import app.config.settings.MoPubSettings;
import app.config.settings.OwnerSettings;
import app.config.settings.UnitySettings;
import app.config.settings.ad.AdConfig;
import app.config.settings.interval.IntervalConfig;
import app.core.ActivityHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class InterstitialAdManager {
    /**
     * The host application object; the listeners and showAd set its adShowing flag and
     * pendingCallback, which the Unity listener and notifyNotShown read.
     */
    public ActivityHelper application;
    /**
     * The single shared instance; getInstance creates it on first use with the first application
     * it is given, and later calls reuse that one.
     */
    public static InterstitialAdManager instance;
    public PrefsManager store;
    public UnityAdsHelper unityHelper;
    public MoPubHelper moPubHelper;
    /**
     * The current Google ad; loadGoogleAd replaces it with a new object on each load rather than
     * reloading the old one.
     */
    public InterstitialAd googleAd;//pgg
    public com.facebook.ads.InterstitialAd facebookAd;//pfb
    /**
     * True from the start of a Facebook load until onAdLoaded, onError or a dismissal clears it,
     * so preloadAds starts no second load meanwhile.
     */
    public boolean facebookLoading = false;//pFb
    public AdConfig adConfig;//pam
    public AdSwitchConfig adSwitches;//pis
    /**
     * Consecutive Google load failures; from 3 on, loadGoogleAd starts no load until 5 minutes
     * have passed since the stored failure time. A successful load resets it to 0.
     */
    public int googleFailCount = 0;//pggf
    public int facebookFailCount = 0;//pfbf
    /**
     * The callback of the latest showAd or showIfIntervalPassed call; dismissal listeners and
     * notifyNotShown report to whichever callback was stored last.
     */
    public AdResultCallback resultCallback;

    public InterstitialAdManager(ActivityHelper application) {
        this.application = application;
        store = PrefsManager.getInstance(application);
    }

    public static InterstitialAdManager getInstance(ActivityHelper application) {
        if (instance == null) {
            instance = new InterstitialAdManager(application);
        }
        return instance;
    }

    /**
     * Only dismissal does anything here: it clears adShowing, reports success, and loads the next
     * MoPub ad if the current one is not ready.
     */
    public MoPubInterstitial.InterstitialAdListener moPubListener = new MoPubInterstitial.InterstitialAdListener() {
        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {

        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            application.adShowing = false;
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
            MoPubInterstitial mInter = moPubHelper.interstitial;
            if (mInter != null) {
                if (!mInter.isReady()) {
                    moPubHelper.loadInterstitial();
                }
            }
        }
    };


    public AdListener googleListener = new AdListener() {

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }

        // Loads the next round of ads before reporting the result, so a fresh ad can be loading by
        // the time the caller asks for another.
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            preloadAds();
            application.adShowing = false;
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            // The count only resets on a successful load or when loadGoogleAd finds the 5-minute
            // wait over. From the third failure on, each failure stores a new time, which pushes
            // that wait back.
            googleFailCount++;
            //nếu fail load quá 3 lần thì lưu vào pref để có thể show lại
            //trong khoảng 5 phút khi va chạm với 1 network
            if (googleFailCount >= 3) {
                Date date = new Date();
                store.setFailedLoadTime(AdType.TYPE_GG, date.getTime());
            }
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            application.adShowing = false;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            application.adShowing = false;
            googleFailCount = 0;
            // This time is what preloadAds compares against to reload a Google ad older than 25
            // minutes.
            store.setLastAdsLoaded(AdType.TYPE_GG, new Date().getTime());
        }
    };
    public AbstractAdListener facebookListener = new AbstractAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Clearing facebookLoading before preloadAds lets that call start a new Facebook load
            // at once.
            facebookLoading = false;
            application.adShowing = false;
            preloadAds();
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            facebookLoading = false;
            // Same rule as for Google: at 3 or more failures the failure time is stored and
            // loadFacebookAd waits 5 minutes from it.
            facebookFailCount++;
            if (facebookFailCount >= 3) {
                Date date = new Date();
                store.setFailedLoadTime(AdType.TYPE_FB, date.getTime());
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            application.adShowing = false;
            facebookLoading = false;
            facebookFailCount = 0;
            // Stored load time feeds the 25-minute staleness check in preloadAds.
            store.setLastAdsLoaded(AdType.TYPE_FB, new Date().getTime());
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };


    //region Preload Ads
    public final void loadFacebookAd(String fAdId) {
        // Example: three failures stored at time T; a call at T+240000 ms gives diff 240000, below
        // 300000, so the count stays 3 and nothing loads. A call at T+300000 resets the count and
        // loads.
        if (facebookFailCount >= 3) {
            long failLoadTime = store.getFailedLoadTime(AdType.TYPE_FB);
            long now = new Date().getTime();
            long diff = now - failLoadTime;
            if (diff >= 300_000) { //so sánh khoảng cách của now và fail load nếu hơn 5 phu thì mới cho pfbf = 0
                facebookFailCount = 0;
            }
        }
        // facebookLoading stays set until the load ends, so preloadAds starts no second load.
        if (facebookFailCount < 3) {
            facebookLoading = true;
            // A new ad object is built each time and the old one is dropped; only facebookAd's
            // latest instance is checked by showAd.
            facebookAd = new com.facebook.ads.InterstitialAd(application, fAdId);
            com.facebook.ads.InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = facebookAd.buildLoadAdConfig();
            loadAdConfig.withAdListener(facebookListener);
            facebookAd.loadAd(loadAdConfig.build());
        }
    }

    /**
     * Does nothing unless the stored ad config exists and has enabled == 1. Each network also
     * needs its own settings enabled with a non-empty ID, and Google and Facebook need a weight
     * above 0 and adSwitches enabled. Safe to call repeatedly: ready ads are kept and loads in
     * progress are left alone.
     */
    public void preloadAds() {
        adConfig = store.getAppAmongConfig();//pam
        adSwitches = store.getAppInfoConfig();//pis
        if (adConfig != null) {
            if (adConfig.enabled == 1) {
                // A new UnityAdsHelper is created on every call, so unityHelper always points at
                // one tied to the current activity.
                unityHelper = new UnityAdsHelper(application.activity);
                unityHelper.initUnityAds(); //Unity Initialize, chỉ initialize chứ ko load
                moPubHelper = MoPubHelper.getInstance(application.activity);
                // The listener is attached before any load so the dismissal of the ad about to
                // load reaches moPubListener.
                if (moPubHelper.interstitial != null) {
                    moPubHelper.interstitial.setInterstitialAdListener(moPubListener);
                    if (!moPubHelper.interstitial.isReady()) {
                        moPubHelper.loadInterstitial();
                    }
                }
                //google
                GoogleSettings gg = store.getGgConfig();//pgg
                if (gg != null && gg.adUnitId != null && !gg.adUnitId.isEmpty()) {
                    if (adConfig.googleWeight > 0 && adSwitches != null && adSwitches.enabled == 1 && gg.enabled == 1) { //Nếu weight > 0. tức là muốn loại g load lên thì load ấy sau này lấy ra show
                        if (googleAd != null) {
                            //get thông tin gg cũ ra xem đã qua cách lâu chưa
                            long pLastGAds = store.getLastAdsLoaded(AdType.TYPE_GG);
                            long now = new Date().getTime();
                            long offset = now - pLastGAds;
                            //nếu chưa load lần nào
                            if (!googleAd.isLoaded() || offset > 25 * 60 * 1000){
                                if (!googleAd.isLoading()) loadGoogleAd(gg.adUnitId);
                            }

                        } else {
                            loadGoogleAd(gg.adUnitId);
                        }
                    }
                }
                //facebook
                FacebookSettings fb = store.getFbConfig();//pfb
                if (fb != null && fb.placementId != null && !fb.placementId.isEmpty()) {
                    if (adConfig.facebookWeight > 0 && adSwitches != null && adSwitches.enabled == 1 && fb.enabled == 1) {
                        if (facebookAd != null) {
                            //get thông tin fb cũ ra xem đã qua cách lâu chưa
                            long pLastFbAds = store.getLastAdsLoaded(AdType.TYPE_FB);
                            long now = new Date().getTime();
                            long offset = now - pLastFbAds;
                            //nếu chưa load lần nào
                            if (!facebookLoading) {
                                if (!facebookAd.isAdLoaded() || offset > 25 * 60 * 1000)
                                    loadFacebookAd(fb.placementId); //ko reuse,FB mà destroy rồi reuse không dc
                            }

                        } else {
                            loadFacebookAd(fb.placementId);
                        }
                    }
                }

                UnitySettings unity = store.getUnityConfig();
                if (unity != null && unity.enabled == 1) {
                    if (unity.gameId != null && !unity.gameId.isEmpty()) {
                        // Unity is only started again when its interstitial placement is not
                        // ready; initUnityAds itself decides whether a new initialize is needed.
                        if (!isUnityReady()) {
                            if (unityHelper != null)
                                unityHelper.initUnityAds();
                        }
                    }
                }
            }
        }
    }
    /**
     * Same gate as loadFacebookAd: at 3 failures it waits until 300000 ms (5 minutes) after the
     * stored failure time, then resets the count. Each load builds a new ad object with
     * googleListener attached.
     */
    public final void loadGoogleAd(String ggAdId) {
        if (googleFailCount >= 3) {
            long failLoadTime = store.getFailedLoadTime(AdType.TYPE_GG);
            long now = new Date().getTime();
            long diff = now - failLoadTime;
            if (diff >= 300_000) { //so sánh khoảng cách của now và fail load nếu hơn 5 phu thì mới cho pggf = 0
                googleFailCount = 0;
            }
        }
        if (googleFailCount < 3) {
            googleAd = new InterstitialAd(application);
            googleAd.setAdListener(googleListener);
            googleAd.setAdUnitId(ggAdId);
            AdRequest adRequest = new AdRequest.Builder().build();
            googleAd.loadAd(adRequest);
        }
    }

    /**
     * Reports false to the stored callback, but only while adShowing is false. This keeps a caller
     * from receiving false after an ad has actually started and will later report true.
     */
    public final void notifyNotShown() {
        //nếu adShowing đã true tức là đã có ad thật dc show thì ko cần send lại callback đó
        if (!application.adShowing) {
            if (this.resultCallback != null) {
                this.resultCallback.onResult(false);
            }
        }
    }
    //endregion

    public void releaseMoPub() {
        // Destroys the MoPub interstitial and clears the helper's activity and static instance;
        // afterwards showAd finds no ready MoPub ad, since moPubHelper still points at the old
        // helper.
        if (moPubHelper != null) {
            if (moPubHelper.interstitial != null) {
                moPubHelper.interstitial.destroy();
            }
            moPubHelper.activity = null;
            MoPubHelper.instance = null;
        }
    }

    //region Show Ads
    public void showAd(AdResultCallback resultCallback) {

        // Works in two phases. First it builds willShowOrder, a preference list of sources, from
        // weights and past show counts. Then it takes the first entry whose ad is ready and shows
        // it.
        PrefsManager store = PrefsManager.getInstance(application);
        AdType willShow = AdType.TYPE_EMPTY;
        List<AdType> assignedIns = new ArrayList<>();
        ArrayList<AdRank> ranks = new ArrayList<>();
        AdConfig pam = store.getAppAmongConfig();
        if (pam != null && pam.enabled == 1) {
            int ownerWeight = 0;
            OwnerSettings ownerCfg = store.getMyAssConfig();
            if (ownerCfg != null && ownerCfg.enabled == 1) {
                ownerWeight = pam.ownerWeight;
            }
            // The count is this source's stored number of past shows; a source enters ranks only
            // if its settings are enabled and its weight in the ad config is above 0.
            AdRank ownerRank = new AdRank(AdType.TYPE_OWNER, ownerWeight, store.getCountInType(AdType.TYPE_OWNER));
            if (ownerRank.weight > 0) {
                ranks.add(ownerRank);
            }
            FacebookSettings fbCfg = store.getFbConfig();
            int fbWeight = 0;
            if (fbCfg != null && fbCfg.enabled == 1) {
                fbWeight = pam.facebookWeight;
            }
            AdRank fbRank = new AdRank(AdType.TYPE_FB, fbWeight, store.getCountInType(AdType.TYPE_FB));
            if (fbRank.weight > 0) {
                ranks.add(fbRank);
            }
            GoogleSettings ggCfg = store.getGgConfig();
            int ggWeight = 0;
            if (ggCfg != null && ggCfg.enabled == 1) {
                ggWeight = pam.googleWeight;
            }
            AdRank ggRank = new AdRank(AdType.TYPE_GG, ggWeight, store.getCountInType(AdType.TYPE_GG));
            if (ggRank.weight > 0) {
                ranks.add(ggRank);
            }
            UnitySettings unityCfg = store.getUnityConfig();
            int unityWeight = 0;
            if (unityCfg != null && unityCfg.enabled == 1) {
                unityWeight = pam.unityWeight;
            }
            AdRank unityRank = new AdRank(AdType.TYPE_UNITY, unityWeight, store.getCountInType(AdType.TYPE_UNITY));
            if (unityRank.weight > 0) {
                ranks.add(unityRank);
            }
            MoPubSettings mopubCfg = store.getMoPubConfig();
            int moPubWeight = 0;
            if (mopubCfg != null && mopubCfg.enabled == 1) {
                moPubWeight = pam.moPubWeight;
            }
            AdRank moPubRank = new AdRank(AdType.TYPE_MOPUB, moPubWeight, store.getCountInType(AdType.TYPE_MOPUB));
            if (moPubRank.weight > 0) {
                ranks.add(moPubRank);
            }
            //Nếu mảng các service có weight >0 > 0
            if (ranks.size() > 0) {
                //Tính tổng số lần hiện
                int countSum = 0;
                // Only sources with weight above 0 are summed, so counts of disabled sources do
                // not push the total toward the reset.
                for (int i = 0; i < ranks.size(); i++) {
                    countSum = countSum + ranks.get(i).count;
                }
                //nếu countSum >= 50,
                // đặt tất cả counter về lại 0
                if (countSum >= 50) {
                    for (int i = 0; i < ranks.size(); i++) {
                        ranks.get(i).count = 0;
                        store.setCountInType(ranks.get(i).type, 0);
                    }
                }
                if (ranks.size() > 0) { //ra chọn ra ranks1 ứng với service phù hợp
                    //ghi lại thứ tự của các service theo cách lấy weight/count
                    List<AdType> willShowOrder = new ArrayList<>();
                    //Tim xem service nao có count/weight thấp nhất
                    //Sắp xếp lại mảng trước khi chọn
                    Collections.sort(ranks, new ByPriorityComparator(new SortToken()));
                    AdType atype = AdType.TYPE_EMPTY;
                    int sumOfWeight = 0;
                    int sumAllShowTime = 0;
                    for (int i = 0; i < ranks.size(); i++) {
                        sumOfWeight = sumOfWeight + ranks.get(i).weight;
                        sumAllShowTime += ranks.get(i).count;
                    }
                    if (sumOfWeight > 0) {
                        // While fewer than 6 shows have been counted in total, the first choice is
                        // random by weight; after that the order comes from the count/weight
                        // ratios.
                        if (sumAllShowTime < 6) {
                            // Example: weights after sorting 5, 3, 2 give sumOfWeight 10 and
                            // cumulative ranges 5, 8, 10. A drawn number of 7 is above 5 and at
                            // most 8, so index 1 is picked.
                            int number = AppUtils.randomInRange(1, sumOfWeight);
                            int rangeSize = ranks.size();
                            int[] myRange = new int[rangeSize];
                            for (int i = 0; i < myRange.length; i++) {
                                for (int j = 0; j <= i; j++) {
                                    myRange[i] += ranks.get(j).weight;
                                }
                            }
                            // Numbers from 1 up to the first range's end fall to index 0; larger
                            // numbers are matched against the ranges that follow it.
                            if (number > myRange[0]) {
                                for (int i = 0; i < myRange.length; i++) {
                                    if (i > 0) {
                                        if (number > myRange[i - 1] && number <= myRange[i]) {
                                            atype = ranks.get(i).type;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                atype = ranks.get(0).type;
                            }
                            if (atype != AdType.TYPE_EMPTY) {
                                // The randomly picked source goes first; the rest follow in
                                // reverse ranks order as fallbacks if its ad is not ready.
                                willShowOrder.add(atype);
                                for (int i = ranks.size() - 1; i >= 0; i--) {
                                    if (ranks.get(i).type != atype) {
                                        if (ranks.get(i).weight > 0) {
                                            willShowOrder.add(ranks.get(i).type);
                                        }
                                    }
                                }
                            } else {
                                for (int i = ranks.size() - 1; i >= 0; i--) {
                                    if (ranks.get(i).weight > 0) {
                                        willShowOrder.add(ranks.get(i).type);
                                    }

                                }
                            }
                        } else {
                            // Example: a source shown 4 times with weight 2 gets ratio 2.0, and
                            // one shown 3 times with weight 3 gets 1.0. ByScaleComparator then
                            // orders the ranks using these values.
                            for (int i = 0; i < ranks.size(); i++) {
                                if (ranks.get(i).weight > 0) {
                                    ranks.get(i).ratio = (float) ranks.get(i).count / (float) ranks.get(i).weight;
                                } else {
                                    ranks.get(i).ratio = 10000;
                                }
                            }
                            if (ranks != null && ranks.size() > 0) {
                                Collections.sort(ranks, new ByScaleComparator(new SortToken()));
                                for (int i = 0; i < ranks.size(); i++) {
                                    if (ranks.get(i).weight > 0) {
                                        willShowOrder.add(ranks.get(i).type);
                                    }

                                }
                            }
                        }
                    }
                    assignedIns = willShowOrder;
                }
            }
        }
        //bat dau ra check
        if (assignedIns != null && assignedIns.size() > 0) {
            for (int i = 0; i < assignedIns.size(); i++) {
                AdType at = assignedIns.get(i);
                switch (at) {
                    case TYPE_MOPUB:
                        if (moPubHelper != null) {
                            if (moPubHelper.interstitial != null) {
                                if (moPubHelper.interstitial.isReady()) {
                                    willShow = AdType.TYPE_MOPUB;
                                }
                            }
                        }
                        break;
                    case TYPE_UNITY:
                        if (isUnityReady()) {
                            willShow = AdType.TYPE_UNITY;
                        }
                        break;
                    case TYPE_FB:
                        if (facebookAd != null && facebookAd.isAdLoaded()) {
                            willShow = AdType.TYPE_FB;
                        }
                        break;
                    case TYPE_GG:
                        if (googleAd != null && googleAd.isLoaded()) {
                            willShow = AdType.TYPE_GG;
                        }
                        break;
                    case TYPE_OWNER:
                        // The own-app source counts as ready only if the stored value is non-empty
                        // and the loaded DudeResponse still has models left. Models whose g value
                        // appears in the installed-apps string are removed first; any exception
                        // leaves the list empty.
                        ArrayList<DudeModel> myApps = new ArrayList<>();
                        String my_ass = PrefsManager.getInstance(application).getToopMax();
                        if (my_ass != null && !my_ass.equals("")) {
                            try {
                                DudeResponse response = AppUtils.loadDudeResponse(application);
                                ArrayList<DudeModel> dudeList = new ArrayList<>();
                                String installedApks = OwnerAdHelper.getInstalledApps(application);
                                if (response != null && response.models != null && !response.models.isEmpty()) {
                                    if (installedApks != null) {
                                        //duyệt toàn bộ list đang có
                                        for (DudeModel item : response.models) {
                                            if (installedApks.contains(item.g)) {
                                                //nếu pkg hiện tại item đang tham chiếu đã đc cài thì add nó vào list
                                                dudeList.add(item);
                                            }
                                        }
                                        if (dudeList.size() > 0) {
                                            //lọc khỏi models những app đã cài
                                            response.models.removeAll(dudeList);
                                        }
                                    }
                                    myApps.addAll(response.models);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (!myApps.isEmpty()) {
                            willShow = AdType.TYPE_OWNER;
                        }
                        break;
                }
                // Stops at the first source that has an ad; if none is ready, willShow stays
                // TYPE_EMPTY and the else branch below reports false.
                if (willShow != AdType.TYPE_EMPTY) {
                    break;
                }
            }
        }
        Date nnow = new Date();
        AdConfig currentPam = this.store.getAppAmongConfig();

        // Stored before showing so that the network listeners, which fire after dismissal, report
        // to this caller.
        this.resultCallback = resultCallback;
        // The ad config is read again from the field store, and the chosen source's counter goes
        // up before the show is tried. A show that then fails still counts toward the ranking.
        if (willShow != AdType.TYPE_EMPTY && currentPam != null && currentPam.enabled == 1) {
            int willShowCount = this.store.getCountInType(willShow);
            willShowCount++;
            this.store.setCountInType(willShow, willShowCount);

            switch (willShow) {
                case TYPE_MOPUB:
                    if (moPubHelper != null) {
                        if (moPubHelper.interstitial != null) {
                            if (moPubHelper.interstitial.isReady()) {
                                moPubHelper.interstitial.show();
                                this.store.setLastAdsInAppTime(nnow.getTime());
                            } else {
                                notifyNotShown();
                            }
                        } else {
                            notifyNotShown();
                        }
                    } else {
                        notifyNotShown();
                    }
                    break;
                case TYPE_UNITY:
                    if (isUnityReady()) {
                        if (unityHelper != null) {
                            // Unity's finish listener reports through the application's
                            // pendingCallback rather than resultCallback, so the callback is
                            // handed over there as well.
                            ActivityHelper unityApp = unityHelper.application;
                            if (unityApp != null) {
                                unityApp.adShowing = true;
                                unityApp.pendingCallback = resultCallback;
                            }
                            Date showTime = new Date();
                            PrefsManager.getInstance(unityHelper.activity).setLastAdsInAppTime(showTime.getTime());
                            UnityAds.show(unityHelper.activity, "video");
                        }
                        this.store.setLastAdsInAppTime(nnow.getTime());
                    } else {
                        notifyNotShown();
                    }
                    break;
                case TYPE_FB:
                    if (facebookAd != null && facebookAd.isAdLoaded()) {
                        facebookAd.show();
                        application.adShowing = true;
                        this.store.setLastAdsInAppTime(nnow.getTime());
                    } else {
                        notifyNotShown();
                    }
                    break;
                case TYPE_GG:
                    if (googleAd != null && googleAd.isLoaded()) {
                        googleAd.show();
                        application.adShowing = true;
                        this.store.setLastAdsInAppTime(nnow.getTime());
                    } else {
                        notifyNotShown();
                    }
                    break;
                case TYPE_OWNER:
                    // The own-app show re-checks its settings and weight. If these no longer allow
                    // a show, it reports false itself, unless an ad is already showing.
                    OwnerSettings ownerSettings = application.store.getMyAssConfig();
                    AdConfig ownerPam = application.store.getAppAmongConfig();
                    if (ownerSettings != null && ownerSettings.getEnabled() == 1 && ownerPam != null
                            && ownerPam.getEnabled() == 1 && ownerPam.getOwnerWeight() > 0) {
                        application.pendingCallback = resultCallback;
                        OwnerAdHelper.showOwnerAd(application, 1);
                        application.adShowing = true;
                    } else if (!application.adShowing && resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                    this.store.setLastAdsInAppTime(nnow.getTime());
                    preloadAds();
                    break;
                default:
                    notifyNotShown();
                    preloadAds();
                    break;
            }

        } else {
            // Nothing ready or ads disabled: report false now and start loads so a later call may
            // find an ad.
            notifyNotShown();
            preloadAds();
        }
    }

    /**
     * Shows an ad only when the configured interval has passed since the last recorded show. A
     * missing interval config or an interval of 0 or less always reports false and loads nothing.
     */
    public void showIfIntervalPassed(AdResultCallback resultCallback) {

        IntervalConfig ic = store.getInDuraConfig();

        this.resultCallback = resultCallback;
        Date now = new Date();
        long lastAdsInAppTime = store.getLastAdsInAppTime();
        int inDuraMinute = ic != null ? ic.intervalMinutes : 0;
        if (inDuraMinute <= 0) {
            notifyNotShown();
            return;
        }
        long diff = now.getTime() - lastAdsInAppTime;
        // Whole minutes, rounded down. Example: interval 3 and 170000 ms since the last show gives
        // 2 minutes, so it reports false and only preloads.
        int minutes = (int) (diff / (60 * 1000));
        if (minutes < inDuraMinute) {
            notifyNotShown();
            preloadAds();
        } else {
            showAd(resultCallback);
        }
    }
    //endregion

    //region Unity Helper
    public void destroyFacebookAd() {
        if (facebookAd != null) {
            facebookAd.destroy();
        }
    }

    /**
     * Asks the Unity library whether its "video" placement, used here for interstitials, has an ad
     * ready.
     */
    public final boolean isUnityReady() {
        return UnityMonetization.isReady("video");
    }

    //endregion
}
