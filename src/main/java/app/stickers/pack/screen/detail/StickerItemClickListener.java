/*
 * Shows one tapped sticker larger: inflates dialog_sticker_preview, loads the sticker's local file
 * into its image with Picasso and shows the view in an AlertDialog.
 */
package app.stickers.pack.screen.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.cylelor.lucu.kumpulan.wasticker.R;
import com.squareup.picasso.Picasso;

import app.stickers.pack.screen.detail.model.StickerImage;

import java.io.File;

/**
 * A tapped grid cell: shows that sticker larger in a dialog.
 */
public class StickerItemClickListener {
    public Activity activity;

    public StickerItemClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onStickerClick(StickerImage item) {
        // No parent is given because the dialog attaches the view itself, so layout parameters
        // from the layout's root are dropped.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_sticker_preview, null);
        ImageView image = view.findViewById(R.id.stickerImage);
        Picasso.get().load(new File(item.path)).into(image);
        new AlertDialog.Builder(activity).setView(view).show();
    }
}
