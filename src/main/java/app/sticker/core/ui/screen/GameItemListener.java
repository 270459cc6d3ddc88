package app.sticker.core.ui.screen;

import com.cylelor.lucu.kumpulan.wasticker.AllGameActivity;

import app.findmore.FindMoreFragment;

/**
 * The games fragment's callback: the activity that opens a tapped game.
 */
public class GameItemListener implements FindMoreFragment.GameCallback {
    /**
     * The activity that receives the games tapped in the fragment.
     */
    public final AllGameActivity activity;

    public GameItemListener(AllGameActivity activity) {
        this.activity = activity;
    }
}
