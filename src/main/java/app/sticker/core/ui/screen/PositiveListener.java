package app.sticker.core.ui.screen;

import android.content.DialogInterface;

import com.cylelor.lucu.kumpulan.wasticker.MainActivity;

/**
 * The notice's retry button: shows the progress dialog and fetches the list again.
 */
public class PositiveListener implements DialogInterface.OnClickListener {
    public MainActivity activity;

    public PositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog is shown before the fetch starts, so it is up while the list reloads.
        this.activity.progressDialog.show();
        this.activity.packLoader.fetchAds();
    }
}
