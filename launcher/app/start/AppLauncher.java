package app.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import com.cylelor.lucu.kumpulan.wasticker.MainActivity;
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
        File packs = new File("target/sample-packs");
        SamplePacks.make(packs);
        StandInServer server = new StandInServer(packs);
        Constants.BASE_URL = server.start();
        File screens = new File("target/screens");
        screens.mkdirs();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            screenshot(splash, new File(screens, "1-splash.png"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            long end = System.currentTimeMillis() + 20000;
            while (main.stickerPacks.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int i = 0; i < 30; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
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

    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
