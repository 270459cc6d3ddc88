package app.gamecategory.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.gamecategory.model.GameCategory;

import app.nativead.NativeAdView;
import app.core.ui.ResId;
import app.core.ui.ResLayout;

import e.a.a.a.d_2;

import java.util.List;

/**
 * Adapter for game category rows, with layouts chosen through createBuilder.
 */
public class GameCategoryAdapter extends d_2 {
    public List<GameCategory> games;
    public CategoryCallback listener;
    public int itemLayout;
    public long selectedId = 0L;
    /**
     * Starts at -1, but the constructor always overwrites it with the caller's value.
     */
    public int selectedIndex = -1;

    /**
     * Holds the title, icon and container views of one category row.
     */
    public static class CategoryViewHolder extends RecyclerView.c0 {
        public TextView titleView;
        public RoundedImageView iconView;
        public ConstraintLayout itemContainer;

        public CategoryViewHolder(View v) {
            super(v);
            titleView = v.findViewById(ResId.myTextViewCategory);
            iconView = v.findViewById(ResId.myImageViewIcon);
            itemContainer = (ConstraintLayout) v.findViewById(ResId.item);
        }
    }

    public GameCategoryAdapter(List<GameCategory> list,
                               int headerLayoutId,
                               int itemLayoutId,
                               int itemLayout,
                               int selectedIndex,
                               CategoryCallback listener) {
        // The layout builder must exist before the super constructor runs, which is why it comes
        // from a static helper.
        super(new e.a.a.a.b_2(createBuilder(headerLayoutId, itemLayoutId), null));
        this.games = list;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
        this.itemLayout = itemLayout;
    }

    // -1 falls back to the default item and header layouts
    private static e.a.a.a.b_2.b_3 createBuilder(int headerLayout, int itemLayout) {
        e.a.a.a.b_2.b_3 builder = new e.a.a.a.b_2.b_3(null);
        builder.a = itemLayout == -1 ? ResLayout.item_game_category_white : itemLayout;
        builder.b = headerLayout == -1 ? ResLayout.item_more_header_small : headerLayout;
        return builder;
    }


    public interface CategoryCallback {
    }


    /**
     * Holds the native ad layout for an ad row.
     */
    public static class NativeAdViewHolder extends RecyclerView.c0 {
        public NativeAdView adView;

        public NativeAdViewHolder(View v) {
            super(v);
            adView = v.findViewById(ResId.myNativeAdsLayout);
        }
    }
}
