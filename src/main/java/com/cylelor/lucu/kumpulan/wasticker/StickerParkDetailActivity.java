/*
 * Shows one downloaded sticker pack read from the app's files directory: header text from the
 * launching intent, the pack icon, a four-column grid of the pack folder's .webp files and the
 * folder size. A background task then checks whether the pack is installed in the two messaging
 * apps, and its result, applied on the UI thread, updates the action button, a preference entry
 * keyed by the pack id, and a broadcast. The task is cancelled in onPause and restarted in
 * onResume. The delete dialog removes the preference entry and the folder before handing control
 * to an ad callback.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelor.lucu.kumpulan.wasticker.object.Sticker;
import com.cylelor.lucu.kumpulan.wasticker.object.StickerPack;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import app.ads.callback.AdResultCallback;
import app.base.BaseActivity;
import app.base.prefs.PreferenceStore;
import app.stickers.pack.screen.detail.AddToWhatsAppClickListener;
import app.stickers.pack.screen.detail.DeleteFinishedCallback;
import app.stickers.pack.screen.detail.StickerItemClickListener;
import app.stickers.pack.screen.detail.adapter.StickerGridAdapter;
import app.stickers.pack.screen.detail.model.StickerImage;
import app.stickers.pack.screen.detail.whatsapp.WhatsAppCheck;
import app.storage.local.LocalStore;
import app.util.AppUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StickerParkDetailActivity extends BaseActivity {
    public StickerGridAdapter adapter;
    public ArrayList<StickerImage> stickerImages;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public TextView nameText;
    public TextView companyText;
    public ImageView iconView;
    public TextView sizeText;
    public TextView actionButton;
    /**
     * Holds the most recent check so onPause can cancel it and onResume can tell whether it was
     * cancelled.
     */
    public WhatsAppCheckTask checkTask;

    /**
     * Names both the pack folder under stickers_asset and the preference key that is written or
     * removed after each check and on delete.
     */
    public String itemId;
    public String itemName;
    public String company;
    public String iconPath;
    /**
     * Nothing sets this before onCreate reads it, so the button always starts in the add state
     * until the first check result arrives.
     */
    public boolean isAdded;
    public List<String> tags;
    public ArrayList<StickerPack> stickerPacks;
    public ProgressDialog progressDialog;
    public List<Sticker> stickers;


    @Override
    public void onBackPressed() {
        // Opened with the fromNotifi extra, back starts MainActivity with CLEAR_TOP and finishes
        // this screen instead of using the default back behaviour.
        if (getIntent().hasExtra("fromNotifi")) {
            Intent intent = new Intent(StickerParkDetailActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } else {
            super.onBackPressed();
        }
    }

    public void OnClickEdit(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sticker_detail);

        sizeText = findViewById(R.id.sizeText);
        nameText = findViewById(R.id.nameText);
        iconView = findViewById(R.id.icon);
        companyText = findViewById(R.id.companyText);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        itemId = getIntent().getStringExtra("itemId");
        itemName = getIntent().getStringExtra("itemName");
        company = getIntent().getStringExtra("company");

        actionButton = findViewById(R.id.actionButton);
        stickerImages = new ArrayList<>();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter owns its own items list, which is filled from stickerImages once the folder
        // scan is done.
        adapter = new StickerGridAdapter(this, new StickerItemClickListener(this));
        recyclerView.setAdapter(adapter);

        progressDialog.show();
        adapter.items.clear();
        stickerImages.clear();

        // Files are read synchronously on the main thread, so the progress dialog is shown and
        // dismissed within this same onCreate call.
        String path = getFilesDir() + File.separator + "stickers_asset" + File.separator + itemId;


        // The icon is the pack's 1.webp file, which also appears in the grid because it matches
        // the .webp filter; both cache policies make Picasso reread it from disk.
        iconPath = path + File.separator + "1.webp";
        Picasso.get().load(new File(iconPath)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iconView);

        File file = new File(path);
        File[] fileArray = file.listFiles();
        // listFiles returns null when the folder is missing or is not a directory, and the grid
        // then stays empty.
        if (fileArray != null) {
            for (int i = 0; i < fileArray.length; ++i) {
                // Only the all-lowercase and all-uppercase extensions match, so a name ending in
                // .Webp is skipped.
                if (fileArray[i].getName().endsWith(".webp") || fileArray[i].getName().endsWith(".WEBP")) {
                    StickerImage stickerImage = new StickerImage();
                    stickerImage.path = fileArray[i].getPath();
                    stickerImages.add(stickerImage);
                }
            }
        }
        // Integer division truncates at each step, for example 2,621,440 bytes gives 2560 Kb,
        // which is at least 1024 and is shown as 2 Mb.
        long sizeKb = AppUtils.folderSize(new File(path)) / 1024;
        if (sizeKb >= 1024) {
            sizeText.setText("Size: " + sizeKb / 1024 + " Mb");
        } else {
            sizeText.setText("Size: " + sizeKb + " Kb");
        }
        progressDialog.dismiss();
        adapter.items.addAll(stickerImages);
        adapter.notifyDataSetChanged();

        if (isAdded) {
            actionButton.setText(R.string.added_to_whatsapp);
            actionButton.setBackgroundResource(R.drawable.bg_round_disable_button);
        } else {
            actionButton.setText(R.string.add_to_whatsapp);
            actionButton.setBackgroundResource(R.drawable.bg_round_button);
        }
        actionButton.setOnClickListener(new AddToWhatsAppClickListener(this));
        // The check runs after the listener is set, so the button can be tapped before its label
        // reflects the real state.
        checkTask = new WhatsAppCheckTask(this);
        checkTask.execute(itemId);

        setToolbarTitle(itemName);

        stickers = new ArrayList<>();
        stickerPacks = new ArrayList<>();
        stickerPacks = LocalStore.get("sticker_packs", new ArrayList<>());
        tags = new ArrayList<>();
        tags.add("");

        nameText.setText(itemName);
        companyText.setText(company);
        getSupportActionBar().setElevation(0.0F);

    }

    /**
     * Holds the activity only weakly, so a pending check does not keep a finished activity in
     * memory.
     */
    public static class WhatsAppCheckTask extends AsyncTask<String, Void, Boolean> {
        public final WeakReference<StickerParkDetailActivity> activityRef;

        public WhatsAppCheckTask(StickerParkDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(String... params) {
            String identifier = params[0];
            StickerParkDetailActivity activity = activityRef.get();
            // The result is false when the activity is already gone, when neither package is
            // installed, or when the check throws.
            if (activity == null) return false;
            try {
                if (WhatsAppCheck.isPackageInstalled("com.whatsapp", activity.getPackageManager()) || WhatsAppCheck.isPackageInstalled("com.whatsapp.w4b", activity.getPackageManager())) {
                    boolean isWhatsAppAdded = WhatsAppCheck.isPackAdded(activity, identifier, "com.whatsapp");
                    boolean isWhatsAppBAdded = WhatsAppCheck.isPackAdded(activity, identifier, "com.whatsapp.w4b");
                    // The pack counts as added only when both apps report it; if only one app is
                    // installed, the installed app's answer decides the result.
                    return isWhatsAppAdded && isWhatsAppBAdded;
                }
            } catch (Exception ignored) {}
            return false;
        }

        @Override
        public void onPostExecute(Boolean isAdded) {
            // onPostExecute runs on the UI thread, so applyCheckResult may touch views, but only
            // while the activity is still reachable.
            StickerParkDetailActivity activity = activityRef.get();
            if (activity != null) applyCheckResult(activity, isAdded);
        }
    }

    /**
     * Keeps the field, the preference entry, the button and a broadcast in step, so other screens
     * can mark the pack with the same item id.
     */
    public static void applyCheckResult(StickerParkDetailActivity activity, Boolean isAdded) {
        activity.isAdded = isAdded;
        if (isAdded) {
            PreferenceStore store = PreferenceStore.getInstance(activity);
            // The key and the value are both the item id, and commit writes synchronously before
            // the broadcast is sent.
            store.editor.putString(activity.itemId, activity.itemId);
            store.editor.commit();
            activity.actionButton.setText(R.string.added_to_whatsapp);
            activity.actionButton.setBackgroundResource(R.drawable.bg_round_disable_button);
            activity.sendBroadcast(new Intent("ADDED_TO_WHATAPP").putExtra("data", activity.itemId));
        } else {
            PreferenceStore store = PreferenceStore.getInstance(activity);
            store.editor.remove(activity.itemId);
            store.editor.commit();
            activity.actionButton.setText(R.string.add_to_whatsapp);
            activity.actionButton.setBackgroundResource(R.drawable.bg_round_button);
            activity.sendBroadcast(new Intent("DOWNLOADED").putExtra("data", activity.itemId));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling means onPostExecute will not run, so a result that arrives after pausing is
        // dropped; onResume runs the check again.
        if (checkTask != null && !checkTask.isCancelled()) {
            checkTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a task cancelled by onPause is restarted, so the first resume after onCreate does
        // not start a second check.
        if (checkTask != null && checkTask.isCancelled()) {
            startCheckTask(this);
        }
    }

    /**
     * A new task is needed each time because an AsyncTask instance can execute only once.
     */
    public static void startCheckTask(StickerParkDetailActivity activity) {
        activity.checkTask = new WhatsAppCheckTask(activity);
        activity.checkTask.execute(activity.itemId);
    }

    public void OnClickDelete(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_needdelete);
        builder.setMessage(R.string.desc_needdelete);
        // The lambda calls the static helper with this activity; the negative button only
        // dismisses the dialog.
        builder.setPositiveButton(R.string.delete, (dialog, which) -> deleteStickerPack(this));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
        });
        builder.show();
    }

    public static void deleteStickerPack(StickerParkDetailActivity activity) {
        // Remove from shared preferences
        PreferenceStore store = PreferenceStore.getInstance(activity);
        store.editor.remove(activity.itemId);
        store.editor.commit();

        // Remove the sticker pack directory
        String stickersDir = activity.getFilesDir() + File.separator + "stickers_asset";
        File stickerDirectory = new File(stickersDir + File.separator + activity.itemId);
        // A missing folder is skipped, but the preference entry has already been removed above.
        if (stickerDirectory.exists()) {
            AppUtils.deleteFolder(stickerDirectory);
        }

        // Store the post-delete callback on the helper and hand it to the ad controller
        DeleteFinishedCallback deleteCallback = new DeleteFinishedCallback(activity);
        activity.helper.resultCallback = deleteCallback;
        activity.helper.adLoader.showAd(deleteCallback);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 200 is the only one handled, and any result other than RESULT_CANCELED
        // reruns the check after the ad callback fires.
        if (requestCode == 200) {
            if (resultCode != Activity.RESULT_CANCELED) {
                AdResultCallback resultCallback = new AdResultCallback() {
                    @Override
                    public void onResult(boolean clickhome) {
                        startCheckTask(StickerParkDetailActivity.this);
                    }
                };
                helper.resultCallback = resultCallback;
                helper.adLoader.showIfIntervalPassed(resultCallback);
            } else {
                if (intent != null) {
                    intent.getStringExtra("validation_error");
                }
            }
        }
    }

}
