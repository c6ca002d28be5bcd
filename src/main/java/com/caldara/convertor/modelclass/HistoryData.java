/*
 * Plain mutable record for a history entry with a label, word, meaning, date, language tag, an int
 * favourite flag, a selection flag and an id. The fields are public and also have accessors, so
 * both routes change the same state. Each constructor fills only its own subset and leaves the
 * rest at Java defaults (null, 0, false).
 */
package com.caldara.convertor.modelclass;

public class HistoryData {
    public String tvLabel;
    public String tvWord;
    public String tvMeanig;
    public String whichLanguage;
    /**
     * Kept as an int rather than a boolean, and the accessors pass it through unchanged.
     */
    public int isFavourite;
    public boolean isSelected;

    public int id;

    public String getTvDate() {
        return tvDate;
    }

    public void setTvDate(String tvDate) {
        this.tvDate = tvDate;
    }

    public String tvDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public int getIsFavourite() {
        return isFavourite;
    }

    /**
     * Leaves id at 0 and isSelected at false, so callers that need them must set them afterwards.
     */
    public HistoryData(String tvLabel, String tvWord, String tvMeanig, String tvDate , String whichLanguage,  int isFavourite) {

        this.tvLabel = tvLabel;
        this.tvWord = tvWord;
        this.tvMeanig = tvMeanig;
        this.tvDate = tvDate;
        this.whichLanguage = whichLanguage;
        this.isFavourite = isFavourite;
    }

    /**
     * Sets only the selection flag, and every text field stays null.
     */
    public HistoryData(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public HistoryData(int id) {
        this.id = id;
    }

    public HistoryData() {
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }



    public String getTvLabel() {
        return tvLabel;
    }

    public String getTvWord() {
        return tvWord;
    }

    public String getTvMeanig() {
        return tvMeanig;
    }

    public String getWhichLanguage() {
        return whichLanguage;
    }

    public void setTvLabel(String tvLabel) {
        this.tvLabel = tvLabel;
    }

    public void setTvWord(String tvWord) {
        this.tvWord = tvWord;
    }

    public void setTvMeanig(String tvMeanig) {
        this.tvMeanig = tvMeanig;
    }

    public void setWhichLanguage(String whichLanguage) {
        this.whichLanguage = whichLanguage;
    }


}
