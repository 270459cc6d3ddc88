/*
 * Exit button of MainActivity's notice dialog: any click finishes the activity it was given,
 * whichever button index arrives.
 */
package app.sticker.core.ui.screen;

import android.content.DialogInterface;

import com.cylelor.lucu.kumpulan.wasticker.MainActivity;

/**
 * The notice's exit button: closes the app.
 */
public class ConfirmListener implements DialogInterface.OnClickListener {
    public MainActivity activity;

    public ConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
