/*
 * Lists sticker packs in a vertical RecyclerView and keeps each pack's installed flag in step with
 * the disk and with broadcasts. onCreate wires the stickerPacks list into StickerPackAdapter,
 * registers packReceiver and shows a non-cancelable progress dialog. It then starts
 * AdConfigFetcher with a MainScreen callback, and that callback fills the list. getPackId turns a
 * pack's packId into the folder name under files/stickers_asset; markInstalledPacks and the
 * receiver both match packs against that name. The receiver is registered in onCreate and
 * unregistered in onDestroy, so it lives as long as the activity.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.download.AdConfigFetcher;
import app.base.text.CustomTypefaceSpan;
import app.sticker.core.ui.screen.ConfirmListener;
import app.sticker.core.ui.screen.MainScreen;
import app.sticker.core.ui.screen.PackClickListener;
import app.sticker.core.ui.screen.PositiveListener;
import app.sticker.core.ui.screen.adapter.StickerPackAdapter;
import app.sticker.core.ui.screen.model.StickerPack2;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    public LinearLayoutManager layoutManager;
    public AdConfigFetcher packLoader;
    public StickerPackAdapter packAdapter;
    public RecyclerView recyclerView;
    /**
     * The adapter holds this same list by reference, so changes made here show up after
     * notifyDataSetChanged.
     */
    public ArrayList<StickerPack2> stickerPacks;
    /**
     * Each broadcast carries a folder-style pack id in the "data" extra. Only the first pack whose
     * getPackId matches is updated, and the list is redrawn even when no pack matches.
     */
    public BroadcastReceiver packReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String identifier = intent.getStringExtra("data");
            int i = 0;
            // DELETE_PACK clears the installed flag, while ADDED_TO_WHATAPP and DOWNLOADED both
            // set it.
            if (intent.getAction().equals("DELETE_PACK")) {
                while (i < MainActivity.this.stickerPacks.size()) {
                    if (MainActivity.this.getPackId(i).equals(identifier)) {
                        MainActivity.this.stickerPacks.get(i).installed = false;
                        break;
                    }
                    i++;
                }
                MainActivity.this.packAdapter.notifyDataSetChanged();
            } else if (intent.getAction().equals("ADDED_TO_WHATAPP")) {
                while (i < MainActivity.this.stickerPacks.size()) {
                    if (MainActivity.this.getPackId(i).equals(identifier)) {
                        MainActivity.this.stickerPacks.get(i).installed = true;
                        break;
                    }
                    i++;
                }
                MainActivity.this.packAdapter.notifyDataSetChanged();
            } else if (intent.getAction().equals("DOWNLOADED")) {
                while (i < MainActivity.this.stickerPacks.size()) {
                    if (MainActivity.this.getPackId(i).equals(identifier)) {
                        MainActivity.this.stickerPacks.get(i).installed = true;
                        break;
                    }
                    i++;
                }
                MainActivity.this.packAdapter.notifyDataSetChanged();
            }
        }
    };
    public ProgressDialog progressDialog;

    /**
     * Non-cancelable notice with retry and exit buttons, so the user must pick one.
     * PositiveListener and ConfirmListener handle the two choices.
     */
    public static void showConfirmDialog(final MainActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.notice_title);
        builder.setMessage(R.string.notice_message);
        builder.setPositiveButton(R.string.retry_button, new PositiveListener(activity));
        ConfirmListener cancelListener = new ConfirmListener(activity);
        builder.setNegativeButton(activity.getText(R.string.exit_button), cancelListener);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * A pack counts as installed when its folder files/stickers_asset/<id> exists and lists at
     * least two entries. A missing folder, an unreadable one (listFiles returns null), or one with
     * 0 or 1 entries marks it not installed.
     */
    public static void markInstalledPacks(final MainActivity activity) {
        String prefix = activity.getFilesDir() + File.separator + "stickers_asset";
        for (int i = 0; i < activity.stickerPacks.size(); i++) {
            File file = new File(prefix + File.separator + activity.getPackId(i));
            if (!file.exists() || file.listFiles() == null || file.listFiles().length < 2) {
                activity.stickerPacks.get(i).installed = false;
            } else {
                activity.stickerPacks.get(i).installed = true;
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.stickerPacks = new ArrayList<>();
        this.recyclerView = findViewById(R.id.stickers_recycle);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.packAdapter = new StickerPackAdapter(this, this.stickerPacks, new PackClickListener(this));
        this.recyclerView.setAdapter(this.packAdapter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ADDED_TO_WHATAPP");
        intentFilter.addAction("DELETE_PACK");
        intentFilter.addAction("DOWNLOADED");
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(this.packReceiver, intentFilter);
        String title = getString(R.string.main_title);
        ActionBar actionBar = getSupportActionBar();
        SpannableString s = new SpannableString(title);
        // The custom font covers the whole title.
        s.setSpan(new CustomTypefaceSpan(this, "geo.otf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
        actionBar.setDisplayHomeAsUpEnabled(false);
        // context is a field inherited from BaseActivity.
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage(this.context.getString(R.string.loading_message));
        this.progressDialog.setCancelable(false);
        // Not cancelable, so Back cannot close it; this class never dismisses it itself.
        this.progressDialog.show();
        // MainScreen receives the fetch result on behalf of this activity.
        this.packLoader = new AdConfigFetcher(this, new MainScreen(this));
        this.packLoader.fetchAds();
        getSupportActionBar().setElevation(0.0f);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_share) {
            // The share text links to the store page built from this app's own package name.
            String shareBody = "Great application. Let's try it. https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent i = new Intent();
            i.setAction("android.intent.action.SEND");
            i.putExtra("android.intent.extra.TEXT", shareBody);
            i.setType("text/plain");
            startActivity(Intent.createChooser(i, "Share App"));
            return true;
        } else if (item.getItemId() == R.id.menu_action_game) {
            startActivity(new Intent(this, AllGameActivity.class));
            return true;
        } else if (item.getItemId() != R.id.menu_action_show) {
            return super.onOptionsItemSelected(item);
        } else {
            String packageName = getPackageName();
            try {
                Intent intentMark = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                intentMark.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentMark);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            return true;
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Unregistered before super.onDestroy, matching the registration in onCreate.
     */
    public void onDestroy() {
        unregisterReceiver(this.packReceiver);
        super.onDestroy();
    }

    /**
     * Back opens the exit animation screen and finishes this one.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }

    /**
     * Example: if lastPathSegment returns "Cute Cats", the id is "cute_cats". NotificationActivity
     * and PreviewActivity repeat this transform, so all three must stay in step.
     */
    public final String getPackId(int i) {
        return AppUtils.lastPathSegment(this.stickerPacks.get(i).packId).replaceAll(" ", "_").toLowerCase();
    }
}
