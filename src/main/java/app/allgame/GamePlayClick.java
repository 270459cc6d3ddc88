package app.allgame;

import com.cylelor.lucu.kumpulan.wasticker.AllGameActivity;

import app.ads.callback.AdResultCallback;
import app.gamecategory.model.GameCategory;
import app.sticker.core.ui.screen.GameItemListener;

/**
 * A tapped game, waiting for the ad flow: whatever it reports, the game opens.
 */
public class GamePlayClick implements AdResultCallback {
    public final GameItemListener listener;
    public final GameCategory game;

    public GamePlayClick(GameItemListener listener, GameCategory game) {
        this.listener = listener;
        this.game = game;
    }

    @Override
    public void onResult(boolean success) {
        // success is ignored: the game opens whether or not an ad showed, so a missing or failed
        // ad never blocks play.
        AllGameActivity.openGamePlay(listener.activity, game);
    }
}
