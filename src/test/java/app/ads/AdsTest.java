/*
 * Drives InterstitialAdManager under Robolectric. Each test writes ad settings as JSON strings
 * into PrefsManager's preferences and turns fill on through static flags on the ad classes. It
 * then calls preloadAds and showAd or showIfIntervalPassed, and checks three things: the booleans
 * the callback collected, the show counts per network, and the Application's adShowing flag. A
 * shown ad reports only once the main looper is idled, so idle() is the point where the ad has
 * closed. Singletons and static flags are reset around every test. The last tests cover the
 * owner-ad screen reached from deleting a pack, native ad binding and the gift box animation.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylelor.lucu.kumpulan.wasticker.MainActivity;
import com.cylelor.lucu.kumpulan.wasticker.R;
import com.cylelor.lucu.kumpulan.wasticker.StickerParkDetailActivity;
import com.cylelor.lucu.kumpulan.wasticker.TestServer;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mopub.mobileads.MoPubInterstitial;
import com.unity3d.ads.UnityAds;
import com.zenrano.ui.widget.GiftAnimationLayout;
import com.zenrano.ui.widget.medium.AdaptiveNativeAdsLayout;
import com.zenrano.ui.widget.medium.NativeAdsLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.activity.AdClickActivity;
import app.ads.callback.AdResultCallback;
import app.ads.callback.AdsSettings;
import app.ads.mediation.InterstitialAdManager;
import app.ads.mediation.MoPubHelper;
import app.ads.model.AdType;
import app.config.PrefsManager;
import app.core.ActivityHelper;
import app.core.ads.mediation.admob.nativeads.style.AdStyleConfig;
import app.core.ads.mediation.admob.nativeads.view.NativeAdLayout;

/** Interstitial mediation, owner ads and native ads on the ad stand-ins, with settings from the server or written by the test. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The Application under test; setUp puts this test's store and manager on it, and tests read
     * its adShowing flag or give it an activity.
     */
    ActivityHelper app;
    InterstitialAdManager manager;
    PrefsManager store;
    /**
     * Collects every value the callback receives, in order, so a test checks both the outcome and
     * that each show reported exactly once.
     */
    List<Boolean> results = new ArrayList<>();
    AdResultCallback callback = results::add;

    @Before
    public void setUp() {
        // The singletons may hold an earlier test's application: start them afresh.
        PrefsManager.instance = null;
        // Without this, getInstance would return a manager built around an earlier test's
        // application and store.
        InterstitialAdManager.instance = null;
        MoPubHelper.instance = null;
        app = (ActivityHelper) RuntimeEnvironment.getApplication();
        app.store = store = PrefsManager.getInstance(app);
        app.adManager = manager = InterstitialAdManager.getInstance(app);
        // Turns on app info, Google (with interstitial and native units) and Facebook for every
        // test; a test that needs a network off overwrites its key.
        put("KEY_AppInfo_CONFIG", "{enabled:1}");
        put("KEY_GG_CONFIG", "{enabled:1, adUnitId:'gg-unit', nativeUnitId:'gg-native'}");
        put("KEY_FB_CONFIG", "{enabled:1, placementId:'fb-unit'}");
    }

    /**
     * The fill flags, Unity's ready set and listeners, and AdLoader.testAd are static, so they
     * would carry into the next test in the same JVM.
     */
    @After
    public void tearDown() {
        InterstitialAd.testFill = false;
        com.facebook.ads.InterstitialAd.testFill = false;
        MoPubInterstitial.testFill = false;
        UnityAds.testReady.clear();
        UnityAds.listeners.clear();
        AdLoader.testAd = null;
        PrefsManager.instance = null;
        InterstitialAdManager.instance = null;
        MoPubHelper.instance = null;
    }

    /**
     * Writes a raw setting under its key with a synchronous commit, so the next read by the
     * manager or store sees it.
     */
    void put(String key, String json) {
        store.pref.edit().putString(key, json).commit();
    }

    /**
     * Turns on mediation with one weight per network, in the order owner, Facebook, Google, Unity,
     * MoPub; for example weights(0, 0, 1, 0, 0) weights Google alone.
     */
    void weights(int owner, int fb, int gg, int unity, int moPub) {
        put("KEY_AppAmong_CONFIG", "{enabled:1, ownerWeight:" + owner + ", facebookWeight:" + fb
                + ", googleWeight:" + gg + ", unityWeight:" + unity + ", moPubWeight:" + moPub + "}");
    }

    /**
     * Runs everything queued on the main looper, which is where close reports, reloads after
     * closing and dialog work happen.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showAdShowsTheLoadedNetworkAndReportsWhenItCloses() {
        // Google alone with fill: adShowing is set as soon as the ad shows, but no result arrives
        // until the looper runs the close.
        weights(0, 0, 1, 0, 0);
        InterstitialAd.testFill = true;
        manager.preloadAds();
        manager.showAd(callback);
        assertTrue(app.adShowing);
        assertTrue(results.isEmpty());
        // If fill stayed on, the reload after closing would leave a loaded ad and the next showAd
        // would report true instead of false.
        InterstitialAd.testFill = false; // the reload after closing finds no ad
        idle();
        assertEquals(List.of(true), results);
        assertFalse(app.adShowing);
        assertEquals(1, store.getCountInType(AdType.TYPE_GG));
        assertTrue(store.getLastAdsInAppTime() > 0);
        // Nothing loaded (or ads off): false at once, once.
        manager.showAd(callback);
        assertEquals(List.of(true, false), results);
        // With mediation off the report is still false after idling, and exactly one entry is
        // added per call.
        put("KEY_AppAmong_CONFIG", "{enabled:0}");
        manager.showAd(callback);
        idle();
        assertEquals(List.of(true, false, false), results);
    }

    @Test
    public void rankingFallsBackAndFromSixShowsGoesByCountPerWeight() {
        // Facebook outweighs Google five to one, but only Google has fill here.
        weights(0, 5, 1, 0, 0);
        InterstitialAd.testFill = true;
        manager.preloadAds();
        // Facebook weighs more but has no ad: Google is the fallback.
        manager.showAd(callback);
        assertEquals(1, store.getCountInType(AdType.TYPE_GG));
        idle();
        // Facebook now has fill and a 2:1 weight over Google; preloadAds loads it so ranking can
        // choose between two loaded ads.
        com.facebook.ads.InterstitialAd.testFill = true;
        weights(0, 2, 1, 0, 0);
        manager.preloadAds();
        // The two counts total six, from which ranking divides each count by its weight and the
        // lower quotient is shown, which raises Facebook to 4.
        store.setCountInType(AdType.TYPE_GG, 3);
        store.setCountInType(AdType.TYPE_FB, 3); // 3/1 against 3/2: Facebook
        manager.showAd(callback);
        idle();
        assertEquals(4, store.getCountInType(AdType.TYPE_FB));
        store.setCountInType(AdType.TYPE_GG, 1);
        store.setCountInType(AdType.TYPE_FB, 6); // 1/1 against 6/2: Google
        manager.showAd(callback);
        idle();
        assertEquals(2, store.getCountInType(AdType.TYPE_GG));
        // Starting again means both counts return to zero before this show, so after it exactly
        // one of them is 1.
        store.setCountInType(AdType.TYPE_GG, 30);
        store.setCountInType(AdType.TYPE_FB, 20); // 50 shows: counts start again
        manager.showAd(callback);
        idle();
        assertEquals(1, store.getCountInType(AdType.TYPE_GG) + store.getCountInType(AdType.TYPE_FB));
        // Each of the four shows reported true exactly once.
        assertEquals(List.of(true, true, true, true), results);
    }

    @Test
    public void threeFailuresPauseLoadsForFiveMinutesAndOldAdsReload() {
        // Three loads with no fill each fail, which starts the pause on Google loads.
        weights(0, 0, 1, 0, 0);
        for (int i = 0; i < 3; i++) {
            manager.preloadAds();
        }
        InterstitialAd failed = manager.googleAd;
        // The fourth load is skipped during the pause, so the same failed ad object stays.
        manager.preloadAds();
        assertSame(failed, manager.googleAd);
        // Backdating the failure by 300,000 ms, exactly five minutes, ends the pause; the next
        // load builds a new ad and resets the fail count to 0.
        store.setFailedLoadTime(AdType.TYPE_GG, System.currentTimeMillis() - 300_000);
        InterstitialAd.testFill = true;
        manager.preloadAds();
        assertNotSame(failed, manager.googleAd);
        assertEquals(0, manager.googleFailCount);
        InterstitialAd loaded = manager.googleAd;
        // A loaded ad that is still fresh is kept rather than reloaded.
        manager.preloadAds();
        assertSame(loaded, manager.googleAd);
        // Backdating the last load by 25 minutes plus 1 ms makes the loaded ad old, so preloadAds
        // replaces it.
        store.setLastAdsLoaded(AdType.TYPE_GG, System.currentTimeMillis() - 25 * 60 * 1000 - 1);
        manager.preloadAds();
        assertNotSame(loaded, manager.googleAd);
    }

    @Test
    public void showIfIntervalPassedShowsOnlyAfterTheConfiguredMinutes() {
        weights(0, 0, 1, 0, 0);
        InterstitialAd.testFill = true;
        manager.preloadAds();
        // With no interval setting this reports false and shows nothing.
        manager.showIfIntervalPassed(callback); // no interval configured
        put("KEY_InDura_CONFIG", "{intervalMinutes:2}");
        // 90,000 ms is under the configured 2 minutes, so this reports false and the Google ad
        // stays loaded.
        store.setLastAdsInAppTime(System.currentTimeMillis() - 90_000);
        manager.showIfIntervalPassed(callback); // 1 minute passed
        assertTrue(manager.googleAd.isLoaded());
        // 120,000 ms reaches the 2 minute interval, so the ad shows and reports true after the
        // close is idled.
        store.setLastAdsInAppTime(System.currentTimeMillis() - 120_000);
        manager.showIfIntervalPassed(callback);
        idle();
        assertEquals(List.of(false, false, true), results);
        assertEquals(1, store.getCountInType(AdType.TYPE_GG));
    }

    @Test
    public void moPubAndUnityShowAndReport() {
        // MoPub alone, with its own unit configured and fill on.
        weights(0, 0, 0, 0, 1);
        put("KEY_MoPub_CONFIG", "{enabled:1, adUnitId:'mp-unit'}");
        MoPubInterstitial.testFill = true;
        manager.preloadAds();
        manager.showAd(callback);
        idle();
        assertEquals(List.of(true), results);
        assertTrue(manager.moPubHelper.interstitial.isReady()); // loaded again after closing
        weights(0, 0, 0, 1, 0);
        put("KEY_Unity_CONFIG", "{enabled:1, gameId:'game'}");
        // The Unity path needs an activity on the Application, so one is created before
        // preloading.
        app.activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.preloadAds();
        // preloadAds initialises Unity with the gameId from KEY_Unity_CONFIG.
        assertEquals("game", UnityAds.gameId);
        // Marks the placement named "video" ready, so showAd can show it.
        UnityAds.testReady.add("video");
        manager.showAd(callback);
        // adShowing stays set while Unity shows and is cleared when the finish is delivered on
        // idle.
        assertTrue(app.adShowing);
        idle();
        assertEquals(List.of(true, true), results);
        assertFalse(app.adShowing);
    }

    @Test
    public void settingsFromTheServerShowOwnerAdsOnDeleteAndLeavingThemFinishesThePack() throws Exception {
        // The list's fetch stores the server's ad settings: Google and Facebook on with no fill,
        // owner ads on, two owner apps of which this app is installed.
        TestServer.server.adSettings = JsonParser.parseString("{app_info:{enabled:1},"
                + " app_among:{enabled:1, ownerWeight:1, facebookWeight:1, googleWeight:1},"
                + " gg:{enabled:1, adUnitId:'gg-unit'}, fb:{enabled:1, placementId:'fb-unit'}, my_ass:{enabled:1}, toop_max:'1',"
                + " apps_for_app:{models:[{name:'Mine', g:'" + app.getPackageName() + "', url:'http://apps.invalid/mine'},"
                + " {name:'Other', g:'org.example.other', url:'http://apps.invalid/other?s={SOURCE}&t={ADS_TYPE}'}]}}").getAsJsonObject();
        // The finally restores empty settings on the shared server even if the fetch fails, so
        // later tests fetch no ad settings.
        try {
            // The list's fetch is what stores these settings; waiting for packs means the reply
            // has been handled.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestServer.idleUntil(() -> !main.stickerPacks.isEmpty());
        } finally {
            TestServer.server.adSettings = new JsonObject();
        }
        // Opens the detail screen of pack "cats", asks to delete it and confirms in the dialog.
        Intent intent = new Intent(app, StickerParkDetailActivity.class).putExtra("itemId", "cats").putExtra("itemName", "cats");
        StickerParkDetailActivity pack = Robolectric.buildActivity(StickerParkDetailActivity.class, intent).setup().get();
        pack.OnClickDelete(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmed delete the owner ad shows, with adShowing set and AdClickActivity
        // started.
        idle();
        assertTrue(app.adShowing);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(AdClickActivity.class.getName(), shown.getComponent().getClassName());
        AdClickActivity screen = Robolectric.buildActivity(AdClickActivity.class, shown).setup().get();
        idle();
        // One card, not two: the owner app whose g is this app's package name is installed, and
        // only "Other" is listed.
        assertEquals(1, screen.adapter.getCount());
        View card = screen.adapter.getCardView(0);
        assertEquals("Other", ((TextView) card.findViewById(R.id.owner_ad_name)).getText());
        card.findViewById(R.id.owner_ad_install).performClick();
        assertTrue(screen.clickHandled);
        // The {SOURCE} and {ADS_TYPE} placeholders in the owner app's url are each replaced by 1
        // before the url is opened.
        assertEquals("http://apps.invalid/other?s=1&t=1", shadowOf(screen).getNextStartedActivity().getDataString());
        // The pack screen stays open while the owner ad is up; closing the ad finishes it and
        // clears adShowing.
        assertFalse(pack.isFinishing());
        screen.findViewById(R.id.owner_ad_close).performClick();
        assertTrue(pack.isFinishing());
        assertFalse(app.adShowing);
    }

    @Test
    public void nativeAdBindsWhenTheStandInHasOneAndFailsOtherwise() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> reports = new ArrayList<>();
        NativeAdsLayout layout = new NativeAdsLayout(activity, (AdStyleConfig) null);
        layout.setOnLoadedResponse(new AdsSettings() {
            public void onSuccess() {
                reports.add("success");
            }

            public void onFailed() {
                reports.add("failed");
            }
        });
        // AdLoader.testAd is still null here, so this load reports failed.
        layout.loadAds();
        // A native ad with fixed texts, a red icon, a 4.5 rating and null price and advertiser.
        UnifiedNativeAd ad = new UnifiedNativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return "Body text"; }
            public String getCallToAction() { return "Install"; }
            public NativeAd.Image getIcon() {
                return new NativeAd.Image() {
                    public Drawable getDrawable() { return new ColorDrawable(Color.RED); }
                };
            }
            public String getPrice() { return null; }
            public String getStore() { return "Play"; }
            public String getAdvertiser() { return null; }
            public Double getStarRating() { return 4.5; }
        };
        // With testAd set the next load reports success and binds this ad.
        AdLoader.testAd = ad;
        layout.loadAds();
        assertEquals(List.of("failed", "success"), reports);
        // The bound layout is the first child of nativeAdUnit; each text view holds the matching
        // ad field, and the store text is shown in secondaryView.
        NativeAdLayout bound = (NativeAdLayout) layout.nativeAdUnit.getChildAt(0);
        assertEquals("Headline", bound.primaryView.getText().toString());
        assertEquals("Body text", bound.bodyView.getText().toString());
        assertEquals("Install", bound.callToActionView.getText().toString());
        assertEquals("Play", bound.secondaryView.getText().toString());
        assertEquals(4.5f, bound.ratingBar.getRating(), 0.01f);
        assertSame(ad, bound.nativeAdView.nativeAd);
        // The loading shimmer is hidden once an ad is bound.
        assertEquals(View.GONE, layout.shimmerContainer.getVisibility());
        // The adaptive layout binds the same testAd with no new assignment.
        AdaptiveNativeAdsLayout adaptive = new AdaptiveNativeAdsLayout(activity, (AdStyleConfig) null);
        adaptive.loadAds();
        assertEquals("Headline", ((NativeAdLayout) adaptive.nativeAdUnit.getChildAt(0)).primaryView.getText().toString());
        // With Google native ads off, the load reports failed even though testAd is still set.
        put("KEY_GG_CONFIG", "{enabled:0}");
        layout.loadAds();
        assertEquals(List.of("failed", "success", "failed"), reports);
    }

    @Test
    public void giftBoxAnimationHidesTheDecorationsAndRestoresThemWhenItEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftAnimationLayout gift = new GiftAnimationLayout(activity);
        activity.setContentView(gift);
        List<String> ended = new ArrayList<>();
        // Records whether lightImage is visible at the moment the end is reported, so the test
        // checks the decorations are back by then.
        gift.setOnAnimSuccessListener(() -> ended.add(gift.lightImage.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
        // Drives the box animation's clock by hand: Robolectric does not draw frames here.
        gift.boxAnimation.getTransformation(0, new Transformation());
        // At time 0 the stars and face are hidden and the end has not been reported.
        assertEquals(View.INVISIBLE, gift.starImages[0].getVisibility());
        assertEquals(View.INVISIBLE, gift.faceImage.getVisibility());
        assertTrue(ended.isEmpty());
        // Steps the clock from 1 to 19 seconds; by then the end has been reported once, with the
        // light and jewelry visible again.
        for (int t = 1; t < 20; t++) {
            gift.boxAnimation.getTransformation(t * 1000L, new Transformation());
        }
        assertEquals(List.of("visible"), ended);
        assertEquals(View.VISIBLE, gift.jewelryImage.getVisibility());
    }
}
