/*
 * Previews one StickerPack2 passed in the "data" extra, then downloads it and hands off to
 * PackPrepareTask. OnClickDownload starts a StickerDownloadTask on the thread pool with a
 * ListOwner callback. PackPrepareTask then builds the pack folder and, on success, opens
 * StickerParkDetailActivity. The single ProgressDialog is shared: onCreate sets its message to
 * downloading, and PackPrepareTask replaces it with preparing. getPackId gives the folder name
 * with MainActivity's transform, so both screens agree on which folder marks a pack installed.
 */
package com.cylelor.lucu.kumpulan.wasticker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.callback.AdsSettings;
import app.base.BaseActivity;
import app.download.StickerDownloadTask;
import app.base.util.FileUtils;
import app.sticker.core.ui.screen.CancelClickListener;
import app.sticker.core.ui.screen.ListOwner;
import app.sticker.core.ui.screen.model.StickerPack2;
import app.util.AppUtils;

import com.zenrano.ui.widget.medium.NativeAdsLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PreviewActivity extends BaseActivity {
    public NativeAdsLayout adContainer;
    public TextView descriptionView;
    public StickerPack2 currentPack;
    public ImageView coverImage;
    public ImageView iconImage;
    public ProgressDialog progressDialog;
    public TextView titleView;

    /**
     * Decodes the downloaded pack, copies it into the pack folder and writes a 96x96 try/icon.png.
     * A null result means success. "er" means the decoding, the copy or the pack's 1.webp failed,
     * and the partial folder is then removed.
     */
    public class PackPrepareTask extends AsyncTask<Void, Void, String> {
        /**
         * Temporary decoded copy, named "dc" plus the downloaded file's name.
         */
        public File decryptedFile;
        /**
         * The final folder, named by getPackId; MainActivity counts the pack as installed once it
         * holds two or more entries.
         */
        public File packDir;
        /**
         * The downloaded encoded file, named by the id given to the constructor.
         */
        public File sourceFile;

        /**
         * The packId argument names only the downloaded file. The folder name comes from
         * currentPack, so currentPack must be set before construction.
         */
        public PackPrepareTask(String packId) {
            String prefix = PreviewActivity.this.getFilesDir() + File.separator + "stickers_asset";
            this.sourceFile = new File(prefix + File.separator + packId);
            this.decryptedFile = new File(prefix + File.separator + "dc" + packId);
            this.packDir = new File(prefix + File.separator + PreviewActivity.getPackId(PreviewActivity.this));
        }

        public void onPreExecute() {
            super.onPreExecute();
            PreviewActivity.this.progressDialog.setMessage(PreviewActivity.this.getString(R.string.preparing_message));
            PreviewActivity.this.progressDialog.show();
        }

        public String doInBackground(Void... voids) {
            File source = this.sourceFile;
            File target = this.decryptedFile;
            String key = PreviewActivity.this.currentPack.key;
            // The downloaded pack is XOR-encoded with the pack key
            try (InputStream inputStream = new FileInputStream(source);
                 FileOutputStream outputStream = new FileOutputStream(target)) {
                // Both buffers are fixed at 1024 bytes; decoded bytes past read are computed but
                // never written.
                byte[] buffer = new byte[1024];
                byte[] decoded = new byte[1024];
                byte[] keyBytes = key.getBytes();
                while (true) {
                    int read = inputStream.read(buffer);
                    // read() returns -1 at end of file, and the loop also stops on a 0 result.
                    if (read <= 0) {
                        break;
                    }
                    for (int i = 0; i < 1024; i++) {
                        // The key position comes from the index within the buffer, so it restarts
                        // at 0 on every read. Example: with a 5-byte key, buffer byte 7 uses key
                        // byte 2.
                        decoded[i] = (byte) (buffer[i] ^ keyBytes[i % keyBytes.length]);
                    }
                    outputStream.write(decoded, 0, read);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "er";
            } catch (IOException e) {
                e.printStackTrace();
                return "er";
            }
            try {
                // The folder is filled only when it is missing, unreadable or holds fewer than two
                // entries. A folder that already has two or more entries is kept, and the task
                // reports success right away.
                if (!this.packDir.exists() || this.packDir.listFiles() == null || this.packDir.listFiles().length < 2) {
                    // FileUtils.copyFile gets the decoded file as its source and packDir as its
                    // target.
                    FileUtils.copyFile(this.decryptedFile, this.packDir);
                    String filesDir = PreviewActivity.this.getFilesDir() + File.separator + "stickers_asset" + File.separator + PreviewActivity.getPackId(PreviewActivity.this) + File.separator + "try";
                    File tryFolder = new File(filesDir);
                    if (!tryFolder.exists()) {
                        tryFolder.mkdirs();
                    }
                    String iconName = filesDir + File.separator + "icon.png";
                    // The pack's 1.webp in the filled folder is the source image for the icon.
                    Bitmap bitmap = BitmapFactory.decodeFile(PreviewActivity.this.getFilesDir() + File.separator + "stickers_asset" + File.separator + PreviewActivity.getPackId(PreviewActivity.this) + File.separator + "1.webp");
                    if (bitmap == null) {
                        return "er";
                    }
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    float widthRatio = ((float) width) / 96.0f;
                    float heightRatio = ((float) height) / 96.0f;
                    int newWidth = 96;
                    int newHeight = 96;
                    // Fits the image inside 96x96 while keeping its aspect ratio; the larger ratio
                    // decides which side becomes 96. Example: 512x256 gives ratios 5.33 and 2.67,
                    // so newHeight = 96*256/512 = 48 and the size is 96x48.
                    if (widthRatio > heightRatio) {
                        newHeight = (96 * height) / width;
                    } else {
                        newWidth = (96 * width) / height;
                    }
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
                    Bitmap newBitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_4444);
                    // Centres the scaled image on a fresh, transparent 96x96 bitmap; a 96x48 image
                    // is drawn at (0, 24).
                    new Canvas(newBitmap).drawBitmap(scaledBitmap, (float) ((96 - newWidth) / 2), (float) ((96 - newHeight) / 2), null);
                    // Only the scaled copy is recycled here.
                    scaledBitmap.recycle();
                    File iconFile = new File(iconName);
                    try {
                        OutputStream outputStream = new FileOutputStream(iconFile);
                        newBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        return null;
                    } catch (Exception e) {
                        return null;
                    }
                }
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return "er";
            }
        }

        /**
         * Runs on the main thread. On success it removes both temporary files and opens the detail
         * screen for the pack. On any other result it deletes the pack folder and both files, so
         * no partial pack is left behind.
         */
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            PreviewActivity.this.progressDialog.dismiss();
            if (result == null) {
                FileUtils.deleteFile(this.decryptedFile);
                FileUtils.deleteFile(this.sourceFile);
                Intent intent = new Intent(PreviewActivity.this, StickerParkDetailActivity.class);
                intent.putExtra("itemId", PreviewActivity.getPackId(PreviewActivity.this));
                intent.putExtra("itemName", PreviewActivity.this.currentPack.name);
                intent.putExtra("company", PreviewActivity.this.currentPack.publisher);
                PreviewActivity.this.startActivity(intent);
                PreviewActivity.this.finish();
                return;
            }
            FileUtils.deleteFile(this.packDir);
            FileUtils.deleteFile(this.decryptedFile);
            FileUtils.deleteFile(this.sourceFile);
        }
    }

    /**
     * Non-cancelable notice with only a retry button, which CancelClickListener handles.
     */
    public static void showCancelDialog(final PreviewActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.notice_title);
        builder.setMessage(R.string.notice_message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.retry_button, new CancelClickListener(activity));
        builder.show();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        this.coverImage = findViewById(R.id.previewCover);
        this.adContainer = findViewById(R.id.previewAdContainer);
        this.iconImage = findViewById(R.id.icon);
        this.titleView = findViewById(R.id.title);
        this.descriptionView = findViewById(R.id.previewDescription);
        // The pack arrives serialized in the "data" extra, as NotificationActivity sends it.
        this.currentPack = (StickerPack2) getIntent().getSerializableExtra("data");
        if (this.currentPack != null) {
            Picasso.get().load(this.currentPack.iconUrl).placeholder(R.drawable.pack_placeholder).into(this.iconImage);
            Picasso.get().load(this.currentPack.coverUrl).placeholder(R.drawable.pack_placeholder).into(this.coverImage);
            this.titleView.setText(this.currentPack.name);
            this.descriptionView.setText(this.currentPack.publisher);
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getString(R.string.downloading_message));
        this.progressDialog.setCancelable(false);
        setToolbarTitle(this.currentPack.name);
        // The ad area is shown only after an ad loads and is hidden when loading fails.
        this.adContainer.setOnLoadedResponse(new AdsSettings() {
            public void onSuccess() {
                PreviewActivity.this.adContainer.setVisibility(View.VISIBLE);
            }

            public void onFailed() {
                PreviewActivity.this.adContainer.setVisibility(View.GONE);
            }
        });
        getSupportActionBar().setElevation(0.0f);
    }

    public void onBackPressed() {
        // When opened from the notification, Back returns to MainActivity and clears the screens
        // above it.
        if (getIntent().hasExtra("fromNotifi")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        super.onBackPressed();
    }

    public void OnClickDownload(View view) {
        // The task gets a name built from the icon URL with the same transform, plus the pack's
        // packId as its argument; ListOwner receives the outcome for this activity.
        new StickerDownloadTask(this, AppUtils.lastPathSegment(this.currentPack.iconUrl).replaceAll(" ", "_").toLowerCase(), new ListOwner(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.currentPack.packId);
    }

    public void onResume() {
        super.onResume();
        // Ads are reloaded each time the screen resumes.
        this.adContainer.loadAds();
    }

    /**
     * Same transform as MainActivity.getPackId.
     */
    public static String getPackId(PreviewActivity activity) {
        return AppUtils.lastPathSegment(activity.currentPack.packId).replaceAll(" ", "_").toLowerCase();
    }
}
