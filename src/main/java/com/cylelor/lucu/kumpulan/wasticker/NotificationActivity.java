/*
 * Shows a promo for one randomly picked sticker pack, taken from the category JSON stored in
 * PreferenceStore under "CategoryData". onCreate parses the packs, picks one and shows its name
 * and icon with a looping pulse; with no packs it finishes at once. OnClickOpen sends an installed
 * pack to StickerParkDetailActivity and any other pack to PreviewActivity, passing the
 * "fromNotifi" extra in both cases, then closes.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.base.prefs.PreferenceStore;
import app.util.AppUtils;
import app.sticker.core.ui.screen.model.StickerPack2;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {
    public StickerPack2 currentPack;
    public ImageView iconView;
    public ArrayList<StickerPack2> packs = new ArrayList<>();
    public TextView titleView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        this.titleView = findViewById(R.id.title);
        this.iconView = findViewById(R.id.icon);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.promo_pulse);
        this.iconView.startAnimation(anim);
        // Restarting the animation when it ends makes the pulse loop forever.
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                NotificationActivity.this.iconView.clearAnimation();
                NotificationActivity.this.iconView.startAnimation(animation);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        try {
            // A missing entry falls back to an empty string, which JSONObject rejects with
            // JSONException. The exception is caught, and the pack list stays empty.
            JSONObject obj = new JSONObject(PreferenceStore.getInstance(this).preferences.getString("CategoryData", ""));
            String sub = obj.optString("sub");
            String key = obj.optString("key");
            JSONArray list = obj.optJSONArray("lists");
            for (int i = 0; i < list.length(); i++) {
                // Every pack gets the same top-level "key" and "sub" values.
                this.packs.add(new StickerPack2(list.getJSONObject(i), key, sub));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.packs.size() > 0) {
            // Picks an index between 0 and size-1.
            this.currentPack = this.packs.get(AppUtils.randomInRange(0, this.packs.size() - 1));
            this.titleView.setText("New Sticker\n" + this.currentPack.name);
            // Picasso shows main_placeholder if the icon fails to load.
            Picasso.get().load(this.currentPack.iconUrl).error(R.drawable.main_placeholder).into(this.iconView);
            return;
        }
        finish();
    }

    public void OnClickClose(View view) {
        finish();
    }

    public void OnClickOpen(View view) {
        if (this.currentPack.installed) {
            Intent intent = new Intent(this, StickerParkDetailActivity.class);
            // Uses the same id transform as MainActivity.getPackId, which gives the pack's folder
            // name.
            intent.putExtra("itemId", AppUtils.lastPathSegment(this.currentPack.packId).replaceAll(" ", "_").toLowerCase());
            intent.putExtra("itemName", this.currentPack.name);
            intent.putExtra("company", this.currentPack.publisher);
            // PreviewActivity checks only whether "fromNotifi" is present, so the value is left
            // empty.
            intent.putExtra("fromNotifi", "");
            startActivity(intent);
        } else {
            Intent previewIntent = new Intent(this, PreviewActivity.class);
            previewIntent.putExtra("data", this.currentPack);
            previewIntent.putExtra("fromNotifi", "");
            startActivity(previewIntent);
        }
        finish();
    }

    /**
     * Back is ignored. The screen closes only through the close or open buttons, or at once when
     * no pack was found.
     */
    public void onBackPressed() {
    }
}
