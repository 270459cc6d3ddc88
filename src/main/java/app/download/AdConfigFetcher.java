/*
 * Requests the sticker catalogue and ad settings from a remote service and applies the reply to
 * the main screen. fetchAds builds the Retrofit service once and caches it in ConfigHolder. It
 * then sends a JSON body holding the time, package name, version code and a saved "info" text,
 * encoded by TextEncoder. The callback casts host to MainScreen and works through its activity. A
 * failure or null reply dismisses the progress dialog and shows the confirm dialog. A good reply
 * stores the notification and ad settings, may schedule an alarm, appends sticker packs and marks
 * their ad slots.
 */
package app.download;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.network.RemoteServices;
import com.google.gson.Gson;
import com.cylelor.lucu.kumpulan.wasticker.MainActivity;
import com.cylelor.lucu.kumpulan.wasticker.NotificationActivity;
import com.squareup.okhttp.OkHttpClient;

import app.config.Constants;
import app.config.PrefsManager;
import app.encoding.TextEncoder;
import app.base.prefs.PreferenceStore;
import app.util.AppUtils;
import app.sticker.core.ui.screen.MainScreen;
import app.sticker.core.ui.screen.model.StickerPack2;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class AdConfigFetcher {
    public Activity activity;
    public Host host;

    /**
     * Declares no methods; in practice any host passed in must be a MainScreen, because both
     * callback branches cast to it.
     */
    public interface Host {
    }

    public AdConfigFetcher(Activity activity, Host host) {
        this.activity = activity;
        this.host = host;
    }

    public void fetchAds() {

        // The service is built on the first call only, so the timeouts and endpoint set here apply
        // to every later call as well.
        if (ConfigHolder.remoteService == null) {
            // set timeout to okhttp client
            OkHttpClient client = new OkHttpClient();
            // 15 * 1000 gives 15000 ms, used for both the connect and the read timeout.
            client.setConnectTimeout(15 * 1000, TimeUnit.MILLISECONDS);
            client.setReadTimeout(15 * 1000, TimeUnit.MILLISECONDS);
            OkClient okClient = new OkClient(client);

            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setClient(okClient)
                    .setLogLevel(RestAdapter.LogLevel.NONE) //disable log output
                    .setEndpoint(ConfigHolder.baseUrl)
                    .build(); //Finally building the adapter

            ConfigHolder.remoteService = restAdapter.create(RemoteServices.class);
        }

        RemoteServices remoteServices = ConfigHolder.remoteService;
        String code = Constants.CODE;
        // Whole seconds since the epoch, truncated by integer division; 12,345 ms would give "12".
        String timeEncrypt = String.valueOf(System.currentTimeMillis() / 1000);
        String physicalApp = this.activity.getPackageName();

        SharedPreferences prefs = this.activity.getSharedPreferences("TUT", Context.MODE_PRIVATE);
        // Falls back to an empty text when the "TUT" preferences hold no "info" value.
        String idADS = prefs.getString("info", "");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.KEY_TIME, timeEncrypt);
            jsonObject.put(Constants.KEY_PACKAGE, physicalApp);
            // Stays 0 if the package lookup throws, so the request still goes out with version 0.
            int versionCode = 0;
            try {
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // On API 28 and later the long version code is cast to int, keeping only its low
                // 32 bits; older releases read the int field directly.
                versionCode = (int) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            jsonObject.put(Constants.KEY_VERSION, versionCode);
            jsonObject.put(Constants.KEY_INFO, idADS);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String info = jsonObject.toString();

        // If encoding throws, info keeps the plain JSON text and that is sent instead.
        try {
            info = TextEncoder.encode(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The third argument takes the clock again, so it can differ by a second from the time
        // inside the body.
        remoteServices.getData(code, info, String.valueOf(System.currentTimeMillis() / 1000), new Callback<Object>() {
            @Override
            public void failure(RetrofitError error) {
                ((MainScreen) host).activity.progressDialog.dismiss();
                MainActivity.showConfirmDialog(((MainScreen) host).activity);
            }

            @Override
            public void success(Object o, Response response) {
                // A null body is handled exactly like a transport failure.
                if (o == null) {
                    ((MainScreen) host).activity.progressDialog.dismiss();
                    MainActivity.showConfirmDialog(((MainScreen) host).activity);
                } else {
                    // The untyped reply is turned back into JSON text by Gson so that org.json can
                    // read its "data" field, which is decoded by AppUtils.decodeReply and parsed
                    // again.
                    String inJson = new Gson().toJson(o);
                    MainScreen screen = (MainScreen) host;
                    try {
                        String data = AppUtils.decodeReply(new JSONObject(inJson).optString("data"));
                        JSONObject dataObject = new JSONObject(data);
                        // getJSONObject throws when "ads" is absent, which lands in the catch
                        // below; optInt yields 0 for a missing my_noty or duration.
                        JSONObject ads = dataObject.getJSONObject("ads");
                        int myNoty = ads.optInt("my_noty");
                        int duration = ads.optInt("duration");
                        PreferenceStore store = PreferenceStore.getInstance(screen.activity);
                        store.editor.putInt("getMyNoti", myNoty);
                        store.editor.commit();
                        PreferenceStore durationStore = PreferenceStore.getInstance(screen.activity);
                        durationStore.editor.putInt("setDurarionMyNoti", duration);
                        durationStore.editor.commit();
                        // The ad settings and owner apps, each member's JSON text; an absent
                        // member stores an empty text, which its getter reads as null.
                        PrefsManager settings = PrefsManager.getInstance(screen.activity);
                        settings.setAppInfoConfig(ads.optString("app_info"));
                        settings.setAppAmongConfig(ads.optString("app_among"));
                        settings.setFbConfig(ads.optString("fb"));
                        settings.setGgConfig(ads.optString("gg"));
                        settings.setMoPubConfig(ads.optString("mopub"));
                        settings.setMyAssConfig(ads.optString("my_ass"));
                        settings.setUnityConfig(ads.optString("unity"));
                        settings.setRewardAmongConfig(ads.optString("reward_among"));
                        settings.setInDuraConfig(ads.optString("in_dura"));
                        settings.setToopMax(ads.optString("toop_max"));
                        settings.setAppsForApp(ads.optString("apps_for_app"));
                        // With my_noty 1 the promo screen opens `duration` minutes from now.
                        if (myNoty == 1) {
                            ((AlarmManager) screen.activity.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + duration * 60000L, PendingIntent.getActivity(screen.activity, 0, new Intent(screen.activity, NotificationActivity.class), PendingIntent.FLAG_IMMUTABLE));
                        }
                        // key and sub from data_apps are passed unchanged into every StickerPack2
                        // built from the lists array.
                        JSONObject dataApps = dataObject.optJSONObject("data_apps");
                        String sub = dataApps.optString("sub");
                        String key = dataApps.optString("key");
                        JSONArray lists = dataApps.optJSONArray("lists");
                        // The whole data_apps object is kept as text under "CategoryData" for
                        // later reads.
                        if (!dataApps.toString().isEmpty()) {
                            PreferenceStore categoryStore = PreferenceStore.getInstance(screen.activity);
                            String categoryData = dataApps.toString();
                            categoryStore.editor.putString("CategoryData", categoryData);
                            categoryStore.editor.commit();
                        }
                        // Packs are appended to whatever the activity's list already holds;
                        // nothing is cleared first.
                        for (int i = 0; i < lists.length(); i++) {
                            screen.activity.stickerPacks.add(new StickerPack2(lists.getJSONObject(i), key, sub));
                        }
                        MainActivity.markInstalledPacks(screen.activity);
                        // mark every eighth pack, starting at a random offset
                        int adOffset = AppUtils.randomInRange(0, 4);
                        // With offset 3 and 20 packs, indexes 3, 11 and 19 get an ad slot.
                        for (int i = 0; i < screen.activity.stickerPacks.size(); i++) {
                            if (i % 8 == adOffset) {
                                screen.activity.stickerPacks.get(i).adSlot = true;
                            }
                        }
                        // The adapter is refreshed only after the list and its ad slots are final.
                        screen.activity.packAdapter.notifyDataSetChanged();
                        screen.activity.progressDialog.dismiss();
                        // An empty list after parsing is treated like a failed fetch.
                        if (screen.activity.stickerPacks.isEmpty()) {
                            MainActivity.showConfirmDialog(screen.activity);
                        }
                    } catch (Exception e) {
                        // Any parse error falls back to the confirm dialog; preferences written
                        // before the error stay stored.
                        e.printStackTrace();
                        screen.activity.progressDialog.dismiss();
                        MainActivity.showConfirmDialog(screen.activity);
                    }
                }
            }
        });
    }
}
