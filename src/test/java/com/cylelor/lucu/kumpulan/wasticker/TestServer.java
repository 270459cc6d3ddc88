package com.cylelor.lucu.kumpulan.wasticker;

import android.os.Looper;

import app.config.Constants;
import app.download.ConfigHolder;
import app.server.StandInServer;

import com.google.gson.Gson;

import retrofit.RetrofitError;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * One stand-in server for the whole run, on a temp folder of two packs ("cats", "dogs") of three
 * small images each. Constants.BASE_URL points at it before ConfigHolder first copies it, so any
 * test that starts MainActivity touches this class first.
 */
public class TestServer {
    public static final StandInServer server = start();

    static StandInServer start() {
        try {
            File folder = Files.createTempDirectory("packs").toFile();
            for (String pack : new String[]{"cats", "dogs"}) {
                new File(folder, pack).mkdirs();
                for (int i = 1; i <= 3; i++) {
                    BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                    // Only pixel (0,0) is set. TYPE_INT_RGB keeps the low 24 bits, giving
                    // 0xFF0000, 0xFE0000 and 0xFD0000 for i = 1..3, so the three files differ.
                    image.setRGB(0, 0, 0xFF0000 * i);
                    // PNG bytes under a .webp name.
                    ImageIO.write(image, "png", new File(folder, pack + "/" + i + ".webp"));
                }
            }
            StandInServer server = new StandInServer(folder);
            Constants.BASE_URL = server.start();
            return server;
        } catch (Exception e) {
            // A static initializer cannot throw a checked exception. A failure here makes
            // TestServer's initialization fail.
            throw new IllegalStateException(e);
        }
    }

    public static Object reply;
    public static int fetches;

    /** Answers each fetch at once with `reply` (a RetrofitError fails it); ConfigHolder.remoteService = null undoes it. */
    public static void answerEachFetch(Object reply) {
        TestServer.reply = reply;
        TestServer.fetches = 0;
        // The lambda reads TestServer.reply on each call, so setting reply changes later answers
        // without reinstalling the hook. It answers on the calling thread.
        ConfigHolder.remoteService = (code, info, time, callback) -> {
            fetches++;
            if (TestServer.reply instanceof RetrofitError) {
                callback.failure((RetrofitError) TestServer.reply);
            } else {
                callback.success(TestServer.reply, null);
            }
        };
    }

    /** The stand-in server's reply as Retrofit hands it over. */
    public static Object served() {
        // Parsing into Object yields the JSON's maps and lists, as a Gson conversion to Object
        // does.
        return new Gson().fromJson(server.reply(), Object.class);
    }

    /** Runs the main looper until done (Retrofit 1 posts its callbacks there), at most 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep gives background threads time before the queued callbacks run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
