/*
 * List adapter for game categories built on LoadableItem: a builder chooses the header and row
 * layouts, and each row shows a GameCategory's title and icon. A row tap passes this adapter and
 * the row's position to GameCategoryClickListener, which reads the callback stored here. The
 * header is wrapped in a bare view holder with no binding, and NativeAdViewHolder only looks up a
 * NativeAdsLayout.
 */
package app.gamecategory.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.zenrano.ui.widget.medium.NativeAdsLayout;

import app.gamecategory.model.GameCategory;

import app.core.ui.ResId;
import app.core.ui.ResLayout;

import app.page.state.LoadableItem;
import app.page.state.LoadableItemBuilder;

import java.util.List;

public class GameCategoryAdapter extends LoadableItem {
    public List<GameCategory> games;
    public CategoryCallback listener;
    public int defaultIconId;
    public long selectedId = 0L;
    public int adsPlace = -1;

    /**
     * Looks up the title, icon and tappable container once per row view, so each bind reuses them.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RoundedImageView iconView;
        public ConstraintLayout itemContainer;

        public CategoryViewHolder(View v) {
            super(v);
            titleView = v.findViewById(ResId.myTextViewCategory);
            iconView = v.findViewById(ResId.myImageViewIcon);
            itemContainer = v.findViewById(ResId.item);
        }
    }

    public GameCategoryAdapter(List<GameCategory> list,
                               int headerLayoutId,
                               int itemLayoutId,
                               int defaultIconId,
                               int adsPlace,
                               CategoryCallback listener) {
        // The layouts must reach super before any field is set, which is why a static builder
        // supplies them.
        super(createBuilder(headerLayoutId, itemLayoutId));
        this.games = list;
        this.listener = listener;
        this.adsPlace = adsPlace;
        this.defaultIconId = defaultIconId;
    }

    // -1 falls back to the default item and header layouts
    private static LoadableItemBuilder createBuilder(int headerLayout, int itemLayout) {
        LoadableItemBuilder builder = new LoadableItemBuilder();
        // Any value other than -1, including 0, is used as a layout id unchanged.
        builder.primaryId = itemLayout == -1 ? ResLayout.item_game_category_white : itemLayout;
        builder.headerId = headerLayout == -1 ? ResLayout.item_more_header_small : headerLayout;
        return builder;
    }


    /**
     * Empty marker type; GameCategoryClickListener casts it to a concrete implementation to reach
     * its fragment.
     */
    public interface CategoryCallback {
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CategoryViewHolder(view);
    }

    /**
     * Shows the game's title and icon (defaultIconId is the placeholder and fallback icon); a tap
     * reports the game's index.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder row = (CategoryViewHolder) holder;
        GameCategory game = games.get(position);
        row.titleView.setText(game.title);
        Picasso.get().load(game.icon).placeholder(defaultIconId).error(defaultIconId).into(row.iconView);
        // The listener captures position at bind time, and a rebound holder gets a fresh listener
        // carrying its new position.
        row.itemContainer.setOnClickListener(new GameCategoryClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // The header needs no view lookups, so a plain anonymous holder wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }


    /**
     * Holder for a row that hosts a NativeAdsLayout, found once by id when the holder is created.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdsLayout adView;

        public NativeAdViewHolder(View v) {
            super(v);
            adView = v.findViewById(ResId.myNativeAdsLayout);
        }
    }
}
