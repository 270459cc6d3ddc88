package app.ads.callback;

/**
 * Told whether a native ad container got an ad.
 */
public interface AdsSettings {
    /**
     * Called only after the ad has replaced the placeholder. onFailed leaves the placeholder
     * showing.
     */
    void onSuccess();

    void onFailed();
}
