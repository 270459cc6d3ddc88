package app.gamecategory.ui;

import android.view.View;

import com.cylelor.lucu.kumpulan.wasticker.AllGameActivity;

import app.findmore.FindMoreFragment;
import app.gamecategory.model.GameCategory;

import app.allgame.GamePlayClick;
import app.ads.helper.ActivityHelper;
import app.sticker.core.ui.screen.GameItemListener;

/**
 * Click handler for one row of the game category list; the row index is fixed when the listener is
 * created.
 */
public class GameCategoryClickListener implements View.OnClickListener {
    public final GameCategoryAdapter adapter;
    public final int position;

    public GameCategoryClickListener(GameCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GameCategoryAdapter.CategoryCallback listener = this.adapter.listener;
        // The casts assume the adapter's callback is always a
        // FindMoreFragment.CategoryCallbackImpl and that the fragment's callback is a
        // GameItemListener; any other type throws ClassCastException.
        FindMoreFragment.GameCallback play = ((FindMoreFragment.CategoryCallbackImpl) listener).fragment.callback;
        if (play != null) {
            // The stored position is used as is, so it must still be valid in appData.games
            // when the click arrives.
            GameCategory game = ((FindMoreFragment.CategoryCallbackImpl) listener).fragment.app.appData.games.get(position);
            GameItemListener gameCallbackHost = (GameItemListener) play;
            ActivityHelper activityHelper = AllGameActivity.getHelper(gameCallbackHost.activity);
            GamePlayClick gamePlayClick = new GamePlayClick(gameCallbackHost, game);
            // The click is stored as pending before it is dispatched, so it is already set while
            // dispatch runs.
            activityHelper.resultCallback = gamePlayClick;
            activityHelper.adLoader.showAd(gamePlayClick);
        }
    }
}
