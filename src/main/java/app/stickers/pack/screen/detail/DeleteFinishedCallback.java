package app.stickers.pack.screen.detail;

import android.content.Intent;

import com.cylelor.lucu.kumpulan.wasticker.StickerParkDetailActivity;

import app.ads.callback.AdResultCallback;

/**
 * Runs after the ad flow that follows a delete: tells the list the pack is gone, then closes the
 * detail screen.
 */
public class DeleteFinishedCallback implements AdResultCallback {
    public StickerParkDetailActivity activity;

    public DeleteFinishedCallback(StickerParkDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the same whether or not the ad succeeded; the broadcast goes out before the screen
     * closes.
     */
    public void onResult(boolean success) {
        activity.sendBroadcast(new Intent("DELETE_PACK").putExtra("data", activity.itemId));
        activity.finish();
    }
}
