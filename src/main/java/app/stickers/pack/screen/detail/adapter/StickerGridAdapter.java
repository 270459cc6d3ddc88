/*
 * Shows the sticker files in items as a grid of item_sticker_grid cells, each loaded from its
 * local path by Picasso with a placeholder. A tap on a cell hands that cell's StickerImage to the
 * StickerItemClickListener, which shows it larger.
 */
package app.stickers.pack.screen.detail.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelor.lucu.kumpulan.wasticker.R;
import com.squareup.picasso.Picasso;

import app.stickers.pack.screen.detail.StickerItemClickListener;
import app.stickers.pack.screen.detail.model.StickerImage;

import java.io.File;
import java.util.ArrayList;

/**
 * The detail screen's grid: one image cell per sticker file; a tap shows the sticker larger.
 */
public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.ViewHolder> {
    public Activity activity;
    public StickerItemClickListener listener;
    /**
     * Starts empty and is public; the grid shows nothing until its owner fills it and notifies the
     * adapter.
     */
    public ArrayList<StickerImage> items = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.stickerImage);
        }
    }

    public StickerGridAdapter(Activity activity, StickerItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sticker_grid, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        final StickerImage item = items.get(position);
        Picasso.get().load(new File(item.path)).placeholder(R.drawable.pack_placeholder).into(holder.image);
        // Set again on each bind so the click uses the item now in this cell, not the one a
        // recycled holder showed before.
        holder.itemView.setOnClickListener(v -> listener.onStickerClick(item));
    }

    public int getItemCount() {
        return items.size();
    }
}
