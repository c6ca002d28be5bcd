/*
 * Shows photos from a list of ImageData held by reference. On every bind, Glide loads the item's
 * address into its cell. Taps are reported through the abstract onItemClick, with the holder's
 * position at the time of the tap.
 */
package com.caldara.convertor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caldara.convertor.R;
import com.caldara.convertor.modelclass.ImageData;

import java.util.ArrayList;

/**
 * Grid of photos loaded from their addresses; a tap is handed to onItemClick.
 */
public abstract class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final ArrayList<ImageData> images;
    private final Context context;

    public ImageAdapter(ArrayList<ImageData> images, Context context) {
        this.images = images;
        this.context = context;
    }

    public abstract void onItemClick(int position, View v);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Glide loads into the holder's view, so a recycled holder shows the new address instead
        // of the earlier request for that view.
        Glide.with(context).load(images.get(position).getImageUrl()).into(holder.ivImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects any moves since the cell was
                // bound.
                onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
