/*
 * Runs when the add button is tapped: rebuilds the sticker list from the grid's image files,
 * replaces any stored pack with the same id and saves the list under "sticker_packs", then, if
 * WhatsApp or WhatsApp Business is installed, starts WhatsApp's enable-pack activity for that id.
 * The save comes before the install check, so the provider serves the pack even when the toast
 * ends the flow.
 */
package app.stickers.pack.screen.detail;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cylelor.lucu.kumpulan.wasticker.R;
import com.cylelor.lucu.kumpulan.wasticker.StickerParkDetailActivity;
import com.cylelor.lucu.kumpulan.wasticker.object.Sticker;
import com.cylelor.lucu.kumpulan.wasticker.object.StickerPack;

import app.stickers.pack.screen.detail.model.StickerImage;
import app.stickers.pack.screen.detail.whatsapp.WhatsAppCheck;
import app.storage.local.LocalStore;

import java.io.File;

/**
 * The detail screen's add button: stores the pack for the sticker ContentProvider and asks
 * WhatsApp to add it (result code 200).
 */
public class AddToWhatsAppClickListener implements View.OnClickListener {
    public StickerParkDetailActivity activity;

    public AddToWhatsAppClickListener(StickerParkDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Cleared first so repeated taps do not add the same stickers twice.
        activity.stickers.clear();
        for (StickerImage image : activity.stickerImages) {
            // Only the file name is kept, as the provider looks the file up by this name in the
            // pack's folder; every sticker gets the same activity.tags.
            activity.stickers.add(new Sticker(new File(image.path).getName(), activity.tags));
        }
        // A pack stored before under the same id is replaced.
        for (int i = activity.stickerPacks.size() - 1; i >= 0; i--) {
            // Walking backwards lets remove(i) run without skipping the entry that follows.
            if (activity.stickerPacks.get(i).identifier.equals(activity.itemId)) {
                activity.stickerPacks.remove(i);
            }
        }
        // The new entry goes last, with its tray file given as a relative path.
        activity.stickerPacks.add(new StickerPack(activity.itemId, activity.itemName, activity.company, "try/icon.png", activity.stickers));
        LocalStore.put("sticker_packs", activity.stickerPacks);

        // Either app is enough; only when both are missing does the toast show.
        if (!WhatsAppCheck.isPackageInstalled("com.whatsapp", activity.getPackageManager())
                && !WhatsAppCheck.isPackageInstalled("com.whatsapp.w4b", activity.getPackageManager())) {
            Toast.makeText(activity, R.string.whatsapp_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", activity.itemId);
        intent.putExtra("sticker_pack_authority", activity.getPackageName() + ".stickercontentprovider");
        intent.putExtra("sticker_pack_name", activity.itemName);
        // WhatsApp's answer comes back to the activity's onActivityResult under request code 200.
        activity.startActivityForResult(intent, 200);
    }
}
