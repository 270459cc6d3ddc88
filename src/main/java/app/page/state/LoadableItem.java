/*
 * Base for list items that show a load state. It holds layout ids and display flags taken from a
 * builder, plus a mutable state that decides which rows exist. getItemCount turns that state into
 * a row count: one placeholder row while loading, failed or empty, or the content rows once
 * loaded, plus optional header and footer rows. Subclasses create the content and header view
 * holders and bind content rows.
 */
package app.page.state;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gamecategory.ui.GameCategoryAdapter;

/**
 * 加载中, 加载失败, 加载为空的基类
 *
 */
public abstract class LoadableItem {
    public final Integer primaryId;

    /**
     * 头部和底部, 不能设置的时候, 将不显示
     */
    public final Integer headerId;
    public final Integer footerId;

    /**
     * 空视图时, 展示的布局
     */
    public final Integer emptyId;

    /**
     * 失败时, 展示的布局
     */
    public final Integer errorId;

    /**
     * 加载中时候的布局
     */
    public final Integer loadingId;

    /**
     * item是否全屏显示
     */
    public final boolean fullWidth;

    /**
     * 是否包裹内容
     */
    public final boolean wrapContent;

    /**
     * 一直显示header
     */
    public final boolean showHeaderAlways;

    public boolean showHeader;
    public boolean showFooter;

    /**
     * 为true时, 即使没有footerId也显示底部
     */
    public final boolean showEmptyState;

    public final boolean showErrorState;

    public final boolean showLoadingState;

    public boolean ready = true;

    /**
     * Starts as LOADED, so a new item counts its content rows until the state is changed.
     */
    public LoadState state = LoadState.LOADED;

    /**
     * Copies the builder's settings. Only showHeader and showFooter are derived here, and they
     * stay writable afterwards.
     */
    public LoadableItem(LoadableItemBuilder builder) {
        this.primaryId = builder.primaryId;
        this.headerId = builder.headerId;
        this.footerId = builder.footerId;
        this.emptyId = builder.emptyId;
        this.errorId = builder.errorId;
        this.loadingId = builder.loadingId;
        this.fullWidth = builder.fullWidth;
        this.showHeaderAlways = builder.showHeaderAlways;
        this.showEmptyState = builder.showEmptyState;
        this.showErrorState = builder.showErrorState;
        this.showLoadingState = builder.showLoadingState;
        this.wrapContent = builder.wrapContent;
        this.showHeader = headerId != null || showHeaderAlways;
        this.showFooter = footerId != null || showEmptyState;
    }

    public enum LoadState {
        LOADING, // 加载中
        LOADED, // 加载完成
        FAILED, // 加载失败
        EMPTY // 为空
    }

    public final int getItemCount() {
        int presentNumber;
        // Loading, failed and empty are grouped because each shows a single placeholder row.
        switch (state) {
            case LOADING:
            case FAILED:
            case EMPTY:
                presentNumber = 1;
                break;
            case LOADED:
                // 内容条目数
                presentNumber = ((GameCategoryAdapter) this).games.size();
                break;
            // Reached only for a state constant not listed above. A null state throws
            // NullPointerException at the switch instead.
            default:
                throw new IllegalStateException("Invalid state");
        }
        // Example: LOADED with 5 games and both header and footer shown gives 5 + 1 + 1 = 7.
        // FAILED with only a header gives 1 + 1 = 2.
        return presentNumber + (showHeader ? 1 : 0) + (showFooter ? 1 : 0);
    }

    /** Holder for a content row made from primaryId. */
    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** Binds content row {@code position} (counted from the first content row). */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Holder for the header row made from headerId. */
    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);
}
