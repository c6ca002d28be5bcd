/*
 * Shows stored words of the day from a list held by reference. Each bind sets the word, meaning
 * and date, shows a filled or empty star from the item's favourite flag, and restores the checkbox
 * from its selected flag. One click listener serves both speak icons, share, the star and the row,
 * and tells them apart by identity. Actions go to abstract methods with the holder's position at
 * tap time. A star tap passes the flag value being asked for and leaves updating the item and
 * redrawing to the screen.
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
import com.caldara.convertor.modelclass.WordOfTheDayData;

import java.util.ArrayList;

/**
 * Rows of the stored words of the day: speak, share, open, favourite star and a selection box,
 * each handed to the screen with the row's position.
 */
public abstract class WordOfTheDayAdapter extends RecyclerView.Adapter<WordOfTheDayAdapter.ViewHolder> {

    /**
     * Shared with the owning screen by reference; changes to its items show when the rows are
     * bound again.
     */
    private final ArrayList<WordOfTheDayData> words;
    private final Context context;

    public WordOfTheDayAdapter(ArrayList<WordOfTheDayData> words, Context context) {
        this.words = words;
        this.context = context;
    }

    public abstract void onSpeakWordClick(int position, View v);

    public abstract void onItemCheckedChanged(int position, boolean isChecked, WordOfTheDayData wordOfTheDayData);

    /**
     * type is the favourite flag the tap asks for: 1 to star the word, 0 to clear it.
     */
    public abstract void onFavouriteClick(int position, int type);

    public abstract void onSpeakMeaningClick(int position, View v);

    public abstract void onShareClick(int position, View v);

    public abstract void onWordClick(int position, View v);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_word_of_the_day, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final WordOfTheDayData item = words.get(position);
        holder.tvWord.setText(item.getTvWord());
        holder.tvMeaning.setText(item.getTvMeaning());
        holder.tvDate.setText(item.getTvDate());
        // A favourite flag of 1 shows the filled star; any other value shows the empty one.
        holder.ivFavourite.setImageResource(item.isfavorite() == 1 ? R.drawable.staron : R.drawable.star);
        // The listener is removed before setChecked, so restoring a recycled row's state does not
        // report a change to the screen.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(item.isSelected());
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored on the item so the box comes back the same when the holder is recycled;
                // the screen is told after the flag is set.
                item.setSelected(isChecked);
                onItemCheckedChanged(holder.getAdapterPosition(), isChecked, item);
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a row that moved since binding reports its current
                // position.
                int adapterPosition = holder.getAdapterPosition();
                if (v == holder.ivSpeakWord) {
                    onSpeakWordClick(adapterPosition, v);
                } else if (v == holder.ivSpeakMeaning) {
                    onSpeakMeaningClick(adapterPosition, v);
                } else if (v == holder.ivShare) {
                    onShareClick(adapterPosition, v);
                } else if (v == holder.ivFavourite) {
                    // Asks for the opposite of the current flag: a starred word (1) asks for 0, an
                    // unstarred one for 1. The icon changes only when the row is bound again.
                    onFavouriteClick(adapterPosition, item.isfavorite() == 1 ? 0 : 1);
                } else {
                    onWordClick(adapterPosition, v);
                }
            }
        };
        holder.ivSpeakWord.setOnClickListener(clickListener);
        holder.ivSpeakMeaning.setOnClickListener(clickListener);
        holder.ivShare.setOnClickListener(clickListener);
        holder.ivFavourite.setOnClickListener(clickListener);
        // The row shares the listener, so a tap outside the icons falls to onWordClick.
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CustomTextView tvWord;
        final CustomTextView tvMeaning;
        final CustomTextView tvDate;
        final ImageView ivSpeakWord;
        final ImageView ivSpeakMeaning;
        final ImageView ivShare;
        final ImageView ivFavourite;
        final CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(R.id.tvWord);
            tvMeaning = itemView.findViewById(R.id.tvMeaning);
            tvDate = itemView.findViewById(R.id.tvDate);
            ivSpeakWord = itemView.findViewById(R.id.ivSpeakWord);
            ivSpeakMeaning = itemView.findViewById(R.id.ivSpeakMeaning);
            ivShare = itemView.findViewById(R.id.ivShare);
            ivFavourite = itemView.findViewById(R.id.ivFavourite);
            cbSelect = itemView.findViewById(R.id.cbSelect);
        }
    }
}
