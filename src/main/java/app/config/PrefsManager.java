/*
 * Stores ad settings and counters in a private SharedPreferences file, reached through a lazily
 * created shared instance from getInstance. Settings are saved as raw JSON strings and parsed with
 * Gson on each read, and a getter returns null when nothing is stored. Values kept per AdType,
 * namely the last load time, the last failed load time and a count, use a fixed prefix followed by
 * the enum constant's name as the key. Every write goes through commit, so it finishes on the
 * calling thread before the setter returns.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.ads.model.AdType;
import app.config.settings.AdSwitchConfig;
import app.config.settings.FacebookSettings;
import app.config.settings.GoogleSettings;
import app.config.settings.MoPubSettings;
import app.config.settings.OwnerSettings;
import app.config.settings.UnitySettings;
import app.config.settings.ad.AdConfig;
import app.config.settings.ad.RewardConfig;
import app.config.settings.interval.IntervalConfig;

public class PrefsManager {

    /**
     * Preference keys; renaming one leaves any value already saved under the old key unread.
     */
    private final String KEY_AppAmong_CONFIG = "KEY_AppAmong_CONFIG";
    private final String KEY_AppInfo_CONFIG = "KEY_AppInfo_CONFIG";
    private final String KEY_FB_CONFIG = "KEY_FB_CONFIG";
    private final String KEY_GG_CONFIG = "KEY_GG_CONFIG";
    private final String KEY_MoPub_CONFIG = "KEY_MoPub_CONFIG";
    private final String KEY_MyAss_CONFIG = "KEY_MyAss_CONFIG";
    private final String KEY_Unity_CONFIG = "KEY_Unity_CONFIG";
    private final String KEY_RewardAmong_CONFIG = "KEY_RewardAmong_CONFIG";
    private final String KEY_InDura_CONFIG = "KEY_InDura_CONFIG";
    private final String LastAdsInAppTime = "LastAdsInAppTime";
    /**
     * Prefixes for keys kept per AdType: the constant's name is appended, so each AdType value
     * gets its own entry.
     */
    private final String Key_LastAdsLoaded_ = "Key_LastAdsLoaded_";
    private final String KEY_AppsForApp = "KEY_AppsForApp";
    private String INSTALL_SUCCESS = "INSTALL_SUCCESS";
    private final String TOOP_MAX = "TOOP_MAX";
    private final String CountInType = "CountInType_";
    private final String device_id = "device_id";
    private final String LAST_TIME_Failed_load = "LAST_TIME_Failed_load_";
    public SharedPreferences pref;
    public Gson gson;

    public PrefsManager(Context context) {
        // Every PrefsManager reads and writes this one named file, so separate instances see the
        // same values.
        pref = context.getSharedPreferences("fucking_pref", Context.MODE_PRIVATE);
        gson = new Gson();
    }


    public void setFailedLoadTime(AdType type, long value) {
        String key = new StringBuilder(LAST_TIME_Failed_load).append(type.name()).toString();
        saveLong(key, value);
    }

    public long getFailedLoadTime(AdType type) {
        // A type with no recorded failure reads as 0 through readLong.
        String key = new StringBuilder(LAST_TIME_Failed_load).append(type.name()).toString();
        return readLong(key);
    }

    /**
     * Process-wide instance created by getInstance; because it is public, it can also be assigned
     * directly.
     */
    public static PrefsManager instance;

    /**
     * Only the first call's Context builds the instance; later calls ignore their Context
     * argument.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }

        return instance;
    }


    public AdSwitchConfig getAppInfoConfig() {
        String config = pref.getString(KEY_AppInfo_CONFIG, "");
        // A missing key reads as the empty string, so both an unset and an empty value return null
        // before Gson is reached.
        if (config == null || config.isEmpty()) return null;
        // Malformed JSON makes Gson throw instead of returning a value.
        AdSwitchConfig cfg = gson.fromJson(config, AdSwitchConfig.class);
        return cfg;
    }

    public AdConfig getAppAmongConfig() {
        String config = pref.getString(KEY_AppAmong_CONFIG, "");
        if (config == null || config.isEmpty()) return null;
        AdConfig cfg = gson.fromJson(config, AdConfig.class);
        return cfg;
    }

    public FacebookSettings getFbConfig() {
        String config = pref.getString(KEY_FB_CONFIG, "");
        if (config == null || config.isEmpty()) return null;
        FacebookSettings cfg = gson.fromJson(config, FacebookSettings.class);
        return cfg;
    }

    public GoogleSettings getGgConfig() {
        String config = pref.getString(KEY_GG_CONFIG, "");
        if (config == null || config.isEmpty()) return null;
        GoogleSettings cfg = gson.fromJson(config, GoogleSettings.class);
        return cfg;
    }

    public boolean isInstallSuccess() {
        // Defaults to false when the key was never written.
        return pref.getBoolean(INSTALL_SUCCESS, false);
    }

    public MoPubSettings getMoPubConfig() {
        String config = pref.getString(KEY_MoPub_CONFIG, "");
        if (config == null || config.isEmpty()) return null;
        return gson.fromJson(config, MoPubSettings.class);
    }


    public OwnerSettings getMyAssConfig() {
        String config = pref.getString(KEY_MyAss_CONFIG, "");
        if (config == null || config.isEmpty()) return null;
        OwnerSettings cfg = gson.fromJson(config, OwnerSettings.class);
        return cfg;
    }


    public String getToopMax() {
        // Stored as plain text rather than JSON; an empty string when unset.
        return pref.getString(TOOP_MAX, "");
    }

    public UnitySettings getUnityConfig() {
        String config = pref.getString(KEY_Unity_CONFIG, "");
        if (config == null || config.isEmpty()) return null;
        UnitySettings cfg = gson.fromJson(config, UnitySettings.class);
        return cfg;
    }


    public long getLastAdsLoaded(AdType type) {
        // A type that has never been loaded reads as 0, which callers comparing against the
        // current time see as the epoch.
        String key = new StringBuilder(Key_LastAdsLoaded_).append(type.name()).toString();
        return readLong(key);
    }

    public String getDeviceId() {
        // Empty string when no device id is stored.
        return pref.getString(device_id, "");
    }
    /**
     * The owner apps' JSON stored by setAppsForApp; an empty string when unset.
     */
    public String getAppsForApp() {
        return pref.getString(KEY_AppsForApp, "");
    }

    public RewardConfig getRewardAmongConfig() {
        String config = pref.getString(KEY_RewardAmong_CONFIG, "");
        if (config == null || config.isEmpty()) return null;
        return gson.fromJson(config, RewardConfig.class);
    }

    public IntervalConfig getInDuraConfig() {
        String config = pref.getString(KEY_InDura_CONFIG, "");
        if (config == null || config.isEmpty()) return null;
        return gson.fromJson(config, IntervalConfig.class);
    }

    /**
     * Returns 0 when no in-app ad was shown yet.
     */
    public long getLastAdsInAppTime() {
        return pref.getLong(LastAdsInAppTime, 0);
    }

    /**
     * The ad settings as the server sends them, each the JSON text its getter parses; an empty
     * text stores nothing usable, and the getter then answers null.
     */
    public void setAppInfoConfig(String value) {
        saveString(KEY_AppInfo_CONFIG, value);
    }

    public void setAppAmongConfig(String value) {
        saveString(KEY_AppAmong_CONFIG, value);
    }

    public void setFbConfig(String value) {
        saveString(KEY_FB_CONFIG, value);
    }

    public void setGgConfig(String value) {
        saveString(KEY_GG_CONFIG, value);
    }

    public void setMoPubConfig(String value) {
        saveString(KEY_MoPub_CONFIG, value);
    }

    public void setMyAssConfig(String value) {
        saveString(KEY_MyAss_CONFIG, value);
    }

    public void setUnityConfig(String value) {
        saveString(KEY_Unity_CONFIG, value);
    }

    public void setRewardAmongConfig(String value) {
        saveString(KEY_RewardAmong_CONFIG, value);
    }

    public void setInDuraConfig(String value) {
        saveString(KEY_InDura_CONFIG, value);
    }

    public void setToopMax(String value) {
        saveString(TOOP_MAX, value);
    }

    public void setAppsForApp(String value) {
        SharedPreferences.Editor e = pref.edit();
        e.putString(KEY_AppsForApp, value);
        e.commit();
    }

    public void setLastAdsLoaded(AdType type, long value) {
        String key = new StringBuilder(Key_LastAdsLoaded_).append(type.name()).toString();
        saveLong(key, value);
    }

    public void setLastAdsInAppTime(long value) {
        SharedPreferences.Editor e = pref.edit();
        e.putLong(LastAdsInAppTime, value);
        e.commit();
    }

    public int getCountInType(AdType type) {
        StringBuilder builder = new StringBuilder(CountInType);
        builder.append(type.name());
        // Zero until setCountInType stores a value for that AdType.
        return pref.getInt(builder.toString(), 0);
    }

    public void setCountInType(AdType type, int number) {
        StringBuilder builder = new StringBuilder(CountInType);
        builder.append(type.name());
        SharedPreferences.Editor e = pref.edit();
        // The whole count is replaced; callers that increment must read it first with
        // getCountInType.
        e.putInt(builder.toString(), number);
        e.commit();
    }

    /**
     * Used by setFailedLoadTime and setLastAdsLoaded, whose keys already carry the AdType suffix.
     */
    public void saveLong(String key, long value) {
        SharedPreferences.Editor e = pref.edit();
        e.putLong(key, value);
        e.commit();
    }

    /**
     * Writes synchronously via commit, as setAppsForApp does.
     */
    public void saveString(String key, String value) {
        SharedPreferences.Editor e = pref.edit();
        e.putString(key, value);
        e.commit();
    }

    /**
     * Returns a boxed Long, which the long getters unbox; a missing key reads as 0.
     */
    public Long readLong(String key) {
        return pref.getLong(key, 0);
    }
}
