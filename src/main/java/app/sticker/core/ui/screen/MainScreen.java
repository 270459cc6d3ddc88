package app.sticker.core.ui.screen;

import com.cylelor.lucu.kumpulan.wasticker.MainActivity;

import app.download.AdConfigFetcher;

/**
 * The pack list screen as AdConfigFetcher's host: its replies fill this activity's list.
 */
public class MainScreen implements AdConfigFetcher.Host {
    /**
     * The pack list activity that the fetched packs fill.
     */
    public MainActivity activity;

    public MainScreen(MainActivity activity) {
        this.activity = activity;
    }
}
