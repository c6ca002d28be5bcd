/*
 * Shows a list of HistoryData held by reference, so the screen and this adapter share the same
 * items. Each bind sets the texts and restores the checkbox from the item's selected flag. It also
 * attaches one click listener to the three icons and the row, and the listener tells them apart by
 * the view clicked. Every action is reported with the holder's position at tap time, through
 * abstract methods the screen supplies.
 */
package com.caldara.convertor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomTextView;
import com.caldara.convertor.modelclass.HistoryData;

import java.util.ArrayList;

/**
 * Rows of saved words (favourites or history) with speak, share, open and a selection box; each
 * action is handed to the screen with the row's position.
 */
public abstract class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder> {

    /**
     * Kept by reference, so the owner's later changes to this list show once the rows are redrawn.
     */
    private final ArrayList<HistoryData> words;
    private final Context context;

    public FavouriteAdapter(ArrayList<HistoryData> words, Context context) {
        this.words = words;
        this.context = context;
    }

    public abstract void onSpeakEnglishClick(int position, View view);

    public abstract void onSpeakHindiClick(int position, View view);

    public abstract void onShareClick(int position, View view);

    public abstract void onItemClick(int position, View view);

    public abstract void onItemChecked(int position, boolean isChecked, HistoryData item);

    /**
     * Redraws every row; needed after the shared list changes, since the adapter does not track
     * edits to it.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_favourite, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HistoryData item = words.get(position);
        holder.tvWord.setText(item.getTvWord());
        holder.tvMeaning.setText(item.getTvMeanig());
        // The box shows the row's own selection; the listener is off while it is set.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(item.isSelected());
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is stored on the item, so a recycled holder later bound to the same
                // item shows the same state. The screen is told only after the flag is set.
                item.setSelected(isChecked);
                // getAdapterPosition is read at tap time rather than using the bound position, so
                // a row that has moved since binding reports where it is now.
                onItemChecked(holder.getAdapterPosition(), isChecked, item);
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // Views are compared by identity; any other view, in practice the row itself,
                // means open the word.
                if (v == holder.ivSpeakEnglish) {
                    onSpeakEnglishClick(adapterPosition, v);
                } else if (v == holder.ivSpeakHindi) {
                    onSpeakHindiClick(adapterPosition, v);
                } else if (v == holder.ivShare) {
                    onShareClick(adapterPosition, v);
                } else {
                    onItemClick(adapterPosition, v);
                }
            }
        };
        holder.ivSpeakEnglish.setOnClickListener(clickListener);
        holder.ivSpeakHindi.setOnClickListener(clickListener);
        holder.ivShare.setOnClickListener(clickListener);
        // One listener serves all four views. Because the row has it too, a tap outside the icons
        // opens the word.
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CustomTextView tvWord;
        final CustomTextView tvMeaning;
        final ImageView ivSpeakEnglish;
        final ImageView ivSpeakHindi;
        final ImageView ivShare;
        final CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(R.id.tvWord);
            tvMeaning = itemView.findViewById(R.id.tvMeaning);
            ivSpeakEnglish = itemView.findViewById(R.id.ivSpeakEnglish);
            ivSpeakHindi = itemView.findViewById(R.id.ivSpeakHindi);
            ivShare = itemView.findViewById(R.id.ivShare);
            cbSelect = itemView.findViewById(R.id.cbSelect);
        }
    }
}
