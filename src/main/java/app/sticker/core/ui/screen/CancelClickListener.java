package app.sticker.core.ui.screen;

import android.content.DialogInterface;

import com.cylelor.lucu.kumpulan.wasticker.PreviewActivity;

/**
 * The cancel notice's button: closes the dialog and leaves the preview as it is.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * The preview screen the dialog was shown on.
     */
    public PreviewActivity activity;

    public CancelClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog closes; the preview screen stays as it was.
        dialog.dismiss();
    }
}
