package app.sticker.core.ui.screen;

import com.cylelor.lucu.kumpulan.wasticker.PreviewActivity;

import app.download.StickerDownloadTask;

/**
 * The preview screen's side of a pack download: StickerDownloadTask reports to this activity.
 */
public class ListOwner implements StickerDownloadTask.Listener {
    /**
     * The preview screen that receives the download task's reports.
     */
    public PreviewActivity activity;

    public ListOwner(PreviewActivity activity) {
        this.activity = activity;
    }
}
