/*
 * Binds MainActivity's pack list to rows of row_sticker_pack. Each holder gets two listeners when
 * it is created: a tap passes the row's adapter position to PackClickListener, and the native ad
 * layout's load callback shows or hides that layout. onBindViewHolder loads the icon with Picasso,
 * sets the texts and the installed or download label and colour, and starts an ad load only for
 * packs marked adSlot.
 */
package app.sticker.core.ui.screen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelor.lucu.kumpulan.wasticker.MainActivity;
import com.cylelor.lucu.kumpulan.wasticker.R;
import com.squareup.picasso.Picasso;
import com.zenrano.ui.widget.medium.NativeAdsLayout;

import app.ads.callback.AdsSettings;
import app.sticker.core.ui.screen.PackClickListener;
import app.sticker.core.ui.screen.model.StickerPack2;

import java.util.ArrayList;

/**
 * The pack list's rows: icon, name, publisher and whether the pack is installed. A row marked as
 * an ad slot also shows its native ad container, which hides again when no ad can be had.
 */
public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackAdapter.PackViewHolder> {
    public MainActivity activity;
    /**
     * Rows follow this list's order, and the constructor keeps the caller's list itself, so
     * changes to it appear here after the adapter is notified.
     */
    public ArrayList<StickerPack2> packs;
    public PackClickListener clickListener;

    public static class PackViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView publisher;
        public TextView state;
        public NativeAdsLayout adLayout;

        public PackViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.pack_icon);
            this.name = view.findViewById(R.id.pack_name);
            this.publisher = view.findViewById(R.id.pack_publisher);
            this.state = view.findViewById(R.id.pack_state);
            this.adLayout = view.findViewById(R.id.pack_ad);
        }
    }

    public StickerPackAdapter(MainActivity activity, ArrayList<StickerPack2> packs, PackClickListener clickListener) {
        this.activity = activity;
        this.packs = packs;
        this.clickListener = clickListener;
    }

    public PackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so RecyclerView adds the view itself.
        final PackViewHolder holder = new PackViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.row_sticker_pack, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read at tap time, so it stays right after rows move; nothing
                // row-specific is captured when the holder is made.
                StickerPackAdapter.this.clickListener.onPackClick(holder.getAdapterPosition());
            }
        });
        // Set once per holder and kept across rebinds, so a late ad reply acts on whichever pack
        // the holder shows by then.
        holder.adLayout.setOnLoadedResponse(new AdsSettings() {
            public void onSuccess() {
                holder.adLayout.setVisibility(View.VISIBLE);
            }

            public void onFailed() {
                holder.adLayout.setVisibility(View.GONE);
            }
        });
        return holder;
    }

    public void onBindViewHolder(PackViewHolder holder, int position) {
        StickerPack2 pack = this.packs.get(position);
        // The placeholder shows until the icon arrives, replacing the icon a recycled row showed
        // before.
        Picasso.get().load(pack.iconUrl).placeholder(R.drawable.main_placeholder).into(holder.icon);
        holder.name.setText(pack.name);
        holder.publisher.setText(pack.publisher);
        // Label and background switch together, so a reused row never keeps the other state's
        // colour.
        holder.state.setText(pack.installed ? R.string.pack_installed : R.string.pack_download);
        holder.state.setBackgroundResource(pack.installed ? R.color.pack_installed : R.color.pack_download);
        if (pack.adSlot) {
            // Shown before the load starts; onFailed hides it again when no ad comes.
            holder.adLayout.setVisibility(View.VISIBLE);
            holder.adLayout.loadAds();
        } else {
            // Hidden explicitly because a recycled holder may come from an ad row.
            holder.adLayout.setVisibility(View.GONE);
        }
    }

    public int getItemCount() {
        return this.packs.size();
    }
}
