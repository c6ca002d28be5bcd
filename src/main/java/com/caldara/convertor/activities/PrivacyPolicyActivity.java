/*
 * Shows a bundled HTML page in a WebView and puts an interstitial ad in front of leaving the
 * screen. onCreate builds the ad, registers a listener that finishes the activity when the ad
 * closes, and starts loading it. Leaving by back press shows the ad if it is ready, and the close
 * listener then ends the screen. Otherwise the screen finishes directly.
 */
package com.caldara.convertor.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldara.convertor.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PrivacyPolicyActivity extends AppCompatActivity{


    @BindView(R.id.wvHtml)
    WebView wvHtml;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    InterstitialAd interstitialAd;

    /**
     * Starts an asynchronous load, and isLoaded() stays false until it completes, so an early exit
     * skips the ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing when the ad has not finished loading.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The ad's close listener finishes the screen once the ad is dismissed
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);

        // The listener is set before loading starts, so any later dismissal of this ad finishes
        // the activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        loadInterstitialAd();

        wvHtml = findViewById(R.id.wvHtml);
        wvHtml.clearCache(true);
        wvHtml.getSettings().setJavaScriptEnabled(true);
        wvHtml.getSettings().setBuiltInZoomControls(true);
        // A minimal initial scale together with overview mode and a wide viewport makes the page
        // open zoomed out to its full width. Built-in zoom controls let the user enlarge it.
        wvHtml.setInitialScale(1);
        wvHtml.getSettings().setLoadWithOverviewMode(true);
        wvHtml.getSettings().setUseWideViewPort(true);
        // The page comes from the app's assets folder, so it displays without a network
        // connection.
        wvHtml.loadUrl("file:///android_asset/fusionfox.html");
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        showInterstitialAd();
        finish();
    }
}
