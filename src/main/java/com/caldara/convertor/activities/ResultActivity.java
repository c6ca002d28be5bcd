/*
 * Shows search results in a two-tab pager whose pages come from ResultPagerAdapter. The search
 * word and its language are read from the launching intent before the adapter is built, because
 * the adapter receives them at construction. Tab taps move the pager, and pager swipes update the
 * selected tab. The back icon closes the screen.
 */
package com.caldara.convertor.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldara.convertor.R;
import com.caldara.convertor.adapter.ResultPagerAdapter;
import com.caldara.convertor.fragment.FragmentResultDictionary;

public class ResultActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tbSubCategory)
    TabLayout tbSubCategory;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The array's length sets how many tabs are added, and the same array is handed to the
     * adapter, so its order has to match the adapter's pages.
     */
    String[] tabTitles = {"ENGLISH HINDI", "ENGLISH TO ENGLISH"};
    FragmentResultDictionary dictionaryFragment;
    ResultPagerAdapter pagerAdapter;
    /**
     * Both stay empty if the intent carries neither extra, and are passed that way to the adapter.
     */
    String searchWord = "",searchLanguage="";
    int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);

        // This must run before the adapter is created below, or the adapter gets empty search
        // values.
        readIntentExtras();

        for (int i = 0; i < tabTitles.length; i++) {
            tbSubCategory.addTab(tbSubCategory.newTab().setText(tabTitles[i]));
        }

        pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager(), tabTitles,searchWord,searchLanguage);
        pager.setAdapter(pagerAdapter);

        // When the pager reports the first page, the adapter's item 0 is cast to
        // FragmentResultDictionary. A different fragment type at position 0 would throw
        // ClassCastException.
        currentPage = pager.getCurrentItem();
        if (currentPage == 0) {
            dictionaryFragment = (FragmentResultDictionary) pagerAdapter.getItem(currentPage);
        }
        // The page listener moves the tab indicator on swipe, and the tab listener below moves the
        // pager on tap, which keeps the two in step in both directions.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tbSubCategory));
        tbSubCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // A Hindi word, when present, replaces an English one
    private void readIntentExtras() {
        if (getIntent().hasExtra("word")) {
            searchWord = getIntent().getStringExtra("word");
            searchLanguage="eng";
        }
        if (getIntent().hasExtra("hindiword")) {
            searchWord = getIntent().getStringExtra("hindiword");
            searchLanguage="hindi";
        }
    }


    private void closeScreen() {
        finish();
    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        // Only the back icon is bound to this handler, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                closeScreen();
                break;
        }
    }
}
