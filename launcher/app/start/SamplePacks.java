package app.start;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the launcher's sample packs: one folder a pack, each image a solid colour
 * (PNG data under the .webp names that the app reads).
 */
public class SamplePacks {
    static final String[] NAMES = {"Cats", "Dogs", "Fruit"};
    /**
     * Row p holds the colours of pack NAMES[p]. Its length sets the image count: 3 gives 1.webp,
     * 2.webp and 3.webp.
     */
    static final int[][] COLOURS = {
            {Color.rgb(244, 67, 54), Color.rgb(255, 152, 0), Color.rgb(255, 235, 59)},
            {Color.rgb(33, 150, 243), Color.rgb(0, 188, 212), Color.rgb(63, 81, 181)},
            {Color.rgb(76, 175, 80), Color.rgb(139, 195, 74), Color.rgb(156, 39, 176)}};

    public static void make(File folder) throws Exception {
        for (int p = 0; p < NAMES.length; p++) {
            File pack = new File(folder, NAMES[p]);
            pack.mkdirs();
            for (int i = 0; i < COLOURS[p].length; i++) {
                // 128 px is the width AppLauncher.iconsLoaded checks for; change both together.
                Bitmap bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(COLOURS[p][i]);
                try (FileOutputStream out = new FileOutputStream(new File(pack, (i + 1) + ".webp"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }
}
