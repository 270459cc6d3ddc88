/*
 * Downloads one sticker file from a URL into a stickers_asset folder under the app's files
 * directory, showing a horizontal progress dialog. The constructor normalises the name and builds
 * the dialog, onPreExecute shows it, and doInBackground streams the body and publishes
 * percentages. doInBackground returns null on success or on cancellation, and error text
 * otherwise. onPostExecute dismisses the dialog, then either shows the cancel dialog or starts a
 * PackPrepareTask on the listener's activity.
 */
package app.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.cylelor.lucu.kumpulan.wasticker.PreviewActivity;
import com.cylelor.lucu.kumpulan.wasticker.R;

import app.sticker.core.ui.screen.ListOwner;

import app.util.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StickerDownloadTask extends AsyncTask<String, Integer, String> {

    public interface Listener {
    }

    public String stickerName;
    public ProgressDialog progressDialog;
    public Context context;
    public Listener listener;

    public StickerDownloadTask(Context context, String stickerName, Listener listener) {
        super();
        this.listener = listener;
        this.context = context;
        // Spaces become underscores and the name is lower-cased, so "My Pack" is saved as
        // "my_pack".
        this.stickerName = stickerName.replace(" ", "_").toLowerCase();
        String message = context.getString(R.string.downloading_message);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    @Override
    public String doInBackground(String... sUrl) {
        String filePathFolder = Strings.appendTwo(new StringBuilder().append(context.getFilesDir()), File.separator, "stickers_asset");
        File folder = new File(filePathFolder);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File file = new File(Strings.newBuilder(filePathFolder).append(File.separator).append(stickerName).toString());
        // Comparing canonical paths rejects names such as "../x" that would resolve outside the
        // folder.
        if (!isInside(folder, file)) {
            return "Invalid sticker name: " + stickerName;
        }
        // Removing an old copy makes the new download replace it.
        if (file.exists())
            file.delete();

        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A 404, for example, returns "Server returned HTTP 404 Not Found", which
                // onPostExecute treats as an error.
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
            }

            // this will be useful to display download percentage might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            output = new FileOutputStream(filePathFolder + File.separator + stickerName);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // stop when the task is cancelled
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception is returned as its text, so the cancel dialog is shown.
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    /**
     * Appending the separator keeps a sibling such as "stickers_asset2" from passing the prefix
     * test; an IOException counts as outside.
     */
    private static boolean isInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // if we get here, length is known, now set indeterminate to false
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(progress[0]);
    }

    @Override
    public void onPostExecute(String result) {
        progressDialog.dismiss();
        if (result != null) {
            // The listener must be a ListOwner, because both branches cast to it.
            PreviewActivity.showCancelDialog(((ListOwner) listener).activity);
        } else {
            ((ListOwner) listener).activity.new PackPrepareTask(stickerName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
