/*
 * Opens the screen for a tapped pack of MainActivity's stickerPacks: an installed pack goes to
 * StickerParkDetailActivity with its id, name and publisher as extras, any other pack to
 * PreviewActivity carrying the whole pack.
 */
package app.sticker.core.ui.screen;

import android.content.Intent;

import com.cylelor.lucu.kumpulan.wasticker.MainActivity;
import com.cylelor.lucu.kumpulan.wasticker.PreviewActivity;
import com.cylelor.lucu.kumpulan.wasticker.StickerParkDetailActivity;

import app.sticker.core.ui.screen.model.StickerPack2;

/**
 * A tapped row: an installed pack opens its detail screen, any other its preview.
 */
public class PackClickListener {
    public MainActivity activity;

    public PackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onPackClick(int position) {
        // The position indexes stickerPacks directly, so it must match the order of the rows the
        // list shows.
        StickerPack2 pack = this.activity.stickerPacks.get(position);
        if (pack.installed) {
            Intent intent = new Intent(this.activity, StickerParkDetailActivity.class);
            intent.putExtra("itemId", this.activity.getPackId(position));
            intent.putExtra("itemName", pack.name);
            intent.putExtra("company", pack.publisher);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(this.activity, PreviewActivity.class);
            // StickerPack2 is Serializable, so the pack object itself travels in the "data" extra.
            intent.putExtra("data", pack);
            this.activity.startActivity(intent);
        }
    }
}
