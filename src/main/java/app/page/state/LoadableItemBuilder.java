package app.page.state;

/**
 * The layouts and flags a LoadableItem is made with; a layout left null is not shown.
 */
public class LoadableItemBuilder {
    /**
     * Layout resource ids; null means that row is not shown.
     */
    public Integer primaryId;
    public Integer headerId;
    public Integer footerId;
    public Integer emptyId;
    public Integer errorId;
    public Integer loadingId;
    public boolean fullWidth;
    public boolean wrapContent;
    public boolean showHeaderAlways;
    public boolean showEmptyState;
    public boolean showErrorState;
    public boolean showLoadingState;
}
