/*
 * Makes one FragmentResultDictionary per title, passing it the page index, its title, and the same
 * word and language. The titles array alone sets the page count and the tab labels, so its length
 * decides how many pages exist.
 */
package com.caldara.convertor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldara.convertor.fragment.FragmentResultDictionary;

/**
 * One result page per title: page 0 the meaning, page 1 the details of the same word.
 */
public class ResultPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final String word;
    private final String language;

    public ResultPagerAdapter(FragmentManager fragmentManager, String[] titles, String word, String language) {
        super(fragmentManager);
        this.titles = titles;
        this.word = word;
        this.language = language;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position; the
        // index tells the fragment which page it is.
        return FragmentResultDictionary.newInstance(position, titles[position], word, language);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
