package app.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;


import com.cylelor.lucu.kumpulan.wasticker.MainActivity;
import com.cylelor.lucu.kumpulan.wasticker.R;
import com.cylelor.lucu.kumpulan.wasticker.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.config.Constants;
import app.server.StandInServer;
import app.sticker.core.ui.screen.model.StickerPack2;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: hosts the app in Robolectric the way a device would. Serves a folder of sample packs
 * from the stand-in server, launches SplashActivity, lets the clock run until MainActivity lists
 * the packs, prints each row and saves a screenshot of each screen under target/screens.
 * Run with `mvn -Pstart test` (see README); it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Sample packs are written before the server is made, so the folder it serves is complete
        // from the first request.
        File packs = new File("target/sample-packs");
        SamplePacks.make(packs);
        StandInServer server = new StandInServer(packs);
        // Set before SplashActivity is built, because the first fetch reads BASE_URL and later
        // changes are not seen by it.
        Constants.BASE_URL = server.start();
        File screens = new File("target/screens");
        // The return value is ignored because the folder may already exist from an earlier run.
        // Without the folder, the screenshot streams would throw.
        screens.mkdirs();
        // The finally block stops the server even when a step throws or a wait below runs out of
        // time.
        try {
            // setup() drives create, start and resume, so the window is laid out and has a size to
            // draw.
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            screenshot(splash, new File(screens, "1-splash.png"));
            // In paused looper mode the clock moves only when idled. This runs every main-looper
            // task due within the next four seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Robolectric records the started intent but does not launch it, so MainActivity is
            // built from it by hand. The intent is null if nothing was started in those four
            // seconds.
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // The deadline is in wall-clock time. The sleep gives other threads real time, then
            // idle() runs what they posted. After 20 s it moves on even with no packs.
            long end = System.currentTimeMillis() + 20000;
            while (main.stickerPacks.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Picasso hands its images to the main thread after a delay on the clock: let it run.
            end = System.currentTimeMillis() + 20000;
            // Each pass moves the paused clock 50 ms. After 20 s of wall time, the screenshot
            // shows whatever icons are in place by then.
            while (!iconsLoaded(main) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // On a timeout this prints 0 packs instead of failing the run.
            System.out.println("MainActivity lists " + main.stickerPacks.size() + " packs:");
            for (StickerPack2 pack : main.stickerPacks) {
                System.out.println("  " + pack.name + " | " + pack.publisher + (pack.installed ? " | installed" : ""));
            }
            screenshot(main, new File(screens, "2-main.png"));
            System.out.println("Screenshots in " + screens.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Whether each row shows its served icon (128 px), not the placeholder. */
    static boolean iconsLoaded(MainActivity main) {
        // Only rows currently attached to the RecyclerView are checked, not every pack in the
        // list.
        for (int i = 0; i < main.recyclerView.getChildCount(); i++) {
            Drawable icon = ((ImageView) main.recyclerView.getChildAt(i).findViewById(R.id.pack_icon)).getDrawable();
            // 128 px is the size SamplePacks draws. Any other width, or a drawable that is not a
            // bitmap, counts as the placeholder.
            if (!(icon instanceof BitmapDrawable) || ((BitmapDrawable) icon).getBitmap().getWidth() != 128) {
                return false;
            }
        }
        // No rows counts as not loaded, so the wait continues until rows exist.
        return main.recyclerView.getChildCount() > 0;
    }

    /**
     * Draws the whole decor view, status and action bars included, into an ARGB bitmap and writes
     * it out as a PNG.
     */
    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // createBitmap throws on a width or height of 0, so the activity must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
