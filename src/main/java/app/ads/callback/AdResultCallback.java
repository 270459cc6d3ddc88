package app.ads.callback;

/**
 * Told once when an ad flow ends: true when an ad was shown and closed.
 */
public interface AdResultCallback {
    /**
     * success is false when no ad was shown, but the flow has still ended.
     */
    void onResult(boolean success);
}
