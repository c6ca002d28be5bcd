/*
 * Requests a banner ad into the given AdView and shows the surrounding container only once an ad
 * has loaded, leaving it as the caller set it when none arrives.
 */
package com.caldara.convertor.util;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdLoader {
    public static void loadBannerAd(final ViewGroup container, AdView mAdView) {
        AdRequest request = new AdRequest.Builder()
                .build();
        mAdView.loadAd(request);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A null container is allowed; only the visibility change is skipped.
                if (container != null)
                    container.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
    }
}
