/*
 * Flattens an ordered set of LoadableItem sections into one RecyclerView list. A position is
 * placed by walking the sections in insertion order and subtracting each one's getItemCount until
 * the remainder falls inside one, which gives the section tag and the offset within it.
 * getItemViewType turns that offset and the section's state into the section's base number plus a
 * kind from 0 to 5, and onCreateViewHolder reverses this to pick the layout and holder. sections
 * and sectionViewTypeNumbers must hold the same tags for these lookups to succeed.
 */
package app.sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.page.state.LoadableItem;

/**
 * A RecyclerView adapter over LoadableItem sections, in the order they were put. Each section
 * owns six view types from its number in sectionViewTypeNumbers: header, footer, content,
 * loading, failed and empty, in that order.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kinds are offsets added to a section's base number, and their order must match the layouts
     * array built in onCreateViewHolder.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    public static final int VIEW_TYPE_LOADING = 3;
    public static final int VIEW_TYPE_FAILED = 4;
    public static final int VIEW_TYPE_EMPTY = 5;

    public Map<String, LoadableItem> sections = new LinkedHashMap<>();
    public Map<String, Integer> sectionViewTypeNumbers = new LinkedHashMap<>();
    public int viewTypeCount = 0;

    @Override
    public int getItemCount() {
        int count = 0;
        for (LoadableItem section : sections.values()) {
            count += section.getItemCount();
        }
        return count;
    }

    /** Tag of the section that holds adapter position {@code position}. */
    public String sectionTag(int position) {
        // With no sections the result stays null, and a position past the end returns the last
        // tag. Example: sections A (4 rows) and B (5 rows), position 6: 6 is not below 4, so it
        // becomes 2, which is below 5, giving B.
        String tag = null;
        for (Map.Entry<String, LoadableItem> entry : sections.entrySet()) {
            tag = entry.getKey();
            if (position < entry.getValue().getItemCount()) {
                break;
            }
            position -= entry.getValue().getItemCount();
        }
        return tag;
    }

    /** Position of {@code position} inside its section, the header being 0 when shown. */
    public int positionInSection(int position) {
        // Same walk as sectionTag, keeping the remainder instead: position 6 with A of 4 rows and
        // B of 5 gives 2.
        for (LoadableItem section : sections.values()) {
            if (position < section.getItemCount()) {
                break;
            }
            position -= section.getItemCount();
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        String tag = sectionTag(position);
        LoadableItem section = sections.get(tag);
        int base = sectionViewTypeNumbers.get(tag);
        int offset = positionInSection(position);
        // A shown header always takes offset 0 and a shown footer the section's last row; every
        // row between takes the kind of the section's current state.
        if (section.showHeader && offset == 0) {
            return base + VIEW_TYPE_HEADER;
        }
        if (section.showFooter && offset == section.getItemCount() - 1) {
            return base + VIEW_TYPE_FOOTER;
        }
        switch (section.state) {
            case LOADING:
                return base + VIEW_TYPE_LOADING;
            case FAILED:
                return base + VIEW_TYPE_FAILED;
            case EMPTY:
                return base + VIEW_TYPE_EMPTY;
            default:
                return base + VIEW_TYPE_ITEM_LOADED;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        String tag = null;
        for (Map.Entry<String, Integer> entry : sectionViewTypeNumbers.entrySet()) {
            tag = entry.getKey();
            // A type belongs to the section whose base is at most the type and below base plus 6,
            // so bases must lie at least 6 apart.
            if (viewType >= entry.getValue() && viewType < entry.getValue() + 6) {
                break;
            }
        }
        LoadableItem section = sections.get(tag);
        int kind = viewType - sectionViewTypeNumbers.get(tag);
        // Indexed by kind, so this order has to follow the VIEW_TYPE constants.
        Integer[] layouts = {section.headerId, section.footerId, section.primaryId,
                section.loadingId, section.errorId, section.emptyId};
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts[kind], parent, false);
        if (kind == VIEW_TYPE_HEADER) {
            return section.getHeaderViewHolder(view);
        }
        if (kind == VIEW_TYPE_ITEM_LOADED) {
            return section.getItemViewHolder(view);
        }
        // Footer and state rows show their layout as it is
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only content rows are bound. The remainder gives the kind only when each base is a
        // multiple of 6: base 12 plus 2 gives 14, and 14 % 6 is 2.
        if (getItemViewType(position) % 6 == VIEW_TYPE_ITEM_LOADED) {
            LoadableItem section = sections.get(sectionTag(position));
            // The header row is subtracted so the section sees 0 for its first content row: with a
            // header shown, offset 1 binds item 0.
            section.onBindItemViewHolder(holder, positionInSection(position) - (section.showHeader ? 1 : 0));
        }
    }
}
