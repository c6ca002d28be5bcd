/*
 * Mutable record for a word entry with a word, a meaning, a date, a string id, a selection flag
 * and an int favourite flag. isSelected and isfavorite are package-private, so code outside this
 * package can reach them only through the accessors.
 */
package com.caldara.convertor.modelclass;

public class WordOfTheDayData {
    public String tvWord;
    public String tvMeaning;
    public String tvDate;
    public String id;
    boolean isSelected;

    int isfavorite;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public WordOfTheDayData() {
    }

    public WordOfTheDayData(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Takes the field's own name instead of a get prefix, and returns the raw int.
     */
    public int isfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(int isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getTvWord() {
        return tvWord;
    }

    public void setTvWord(String tvWord) {
        this.tvWord = tvWord;
    }

    public String getTvMeaning() {
        return tvMeaning;
    }

    public void setTvMeaning(String tvMeaning) {
        this.tvMeaning = tvMeaning;
    }

    public String getTvDate() {
        return tvDate;
    }

    public void setTvDate(String tvDate) {
        this.tvDate = tvDate;
    }

    /**
     * Leaves id null and isSelected false.
     */
    public WordOfTheDayData(String tvWord, String tvMeaning, String tvDate, int isfavorite) {
        this.tvWord = tvWord;
        this.tvMeaning = tvMeaning;
        this.tvDate = tvDate;
        this.isfavorite = isfavorite;
    }
}
