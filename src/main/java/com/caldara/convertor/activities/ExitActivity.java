/*
 * Exit confirmation screen that also shows up to four promoted apps from adsResponse. onCreate
 * binds the views, adds emoji to the Yes and No labels and loads one zoom animation per tile.
 * onResume either calls loadAdsData when no ad data is held or draws the tiles through showAds;
 * onComplete, the CompletionCallback method, draws them too. Yes closes the screen, while No and
 * back open MainActivity and finish. Tapping a tile opens its store URL using the indices showAds
 * last picked.
 */
package com.caldara.convertor.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomTextView;
import com.caldara.convertor.util.AppUtils;
import com.caldara.convertor.callback.CompletionCallback;
import com.caldara.convertor.modelclass.AdsOfThisCategory;
import com.caldara.convertor.modelclass.Datum;

import java.util.Random;

public class ExitActivity extends BaseActivity implements CompletionCallback {

    @BindView(R.id.ivAdd1)
    ImageView ivAds1;
    @BindView(R.id.ivAdd2)
    ImageView ivAds2;
    @BindView(R.id.ivAdd3)
    ImageView ivAds3;
    @BindView(R.id.ivAdd4)
    ImageView ivAdd4;
    @BindView(R.id.tvAdd1)
    CustomTextView tvAds1;
    @BindView(R.id.tvAdd2)
    CustomTextView tvAds2;
    @BindView(R.id.tvAdd3)
    CustomTextView tvAds3;
    @BindView(R.id.tvAdd4)
    CustomTextView tvAds4;

    @BindView(R.id.rlExtiLayout)
    RelativeLayout rlExtiLayout;
    @BindView(R.id.rlAdlayout)
    RelativeLayout rlAdlayout;
    @BindView(R.id.rlpolicy)
    RelativeLayout rlpolicy;
    @BindView(R.id.addPrivacy)
    ImageView addPrivacy;
    @BindView(R.id.llAdd1)
    LinearLayout llAdd1;
    @BindView(R.id.llAdd2)
    LinearLayout llAdd2;
    @BindView(R.id.llAdd3)
    LinearLayout llAdd3;
    @BindView(R.id.llAdd4)
    LinearLayout llAdd4;
    @BindView(R.id.llHorizontal1)
    LinearLayout llHorizontal1;
    @BindView(R.id.llHorizontal2)
    LinearLayout llHorizontal2;

    /**
     * Indices into the ad list chosen by showAds for tiles one to four; the click handler reads
     * them to open the matching app.
     */
    int adIndex1,adIndex2,adIndex3,adIndex4;

    /**
     * One Animation object per tile, each loaded from the same zoom resource.
     */
    Animation adAnimation1;
    Animation adAnimation2;
    Animation adAnimation3;
    Animation adAnimation4;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvNo)
    Button tvNo;
    @BindView(R.id.tvYes)
    Button tvYes;

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @OnClick({R.id.tvYes, R.id.tvNo, R.id.addPrivacy, R.id.llAdd1, R.id.llAdd2, R.id.llAdd3, R.id.llAdd4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvYes:
                finish();
                break;
            case R.id.tvNo:
                goToMain();
                break;

            case R.id.addPrivacy:
                openPrivacyPolicy();
                break;

            case R.id.llAdd1:
                // Each tile opens the store URL of the entry at its stored index, so the URL
                // matches the logo and name drawn by the last showAds.
                openUrl(adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex1).getPlayStoreUrl());
                break;
            case R.id.llAdd2:
                openUrl(adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex2).getPlayStoreUrl());
                break;
            case R.id.llAdd3:
                openUrl(adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex3).getPlayStoreUrl());
                break;
            case R.id.llAdd4:
                openUrl(adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex4).getPlayStoreUrl());
                break;
        }
    }


    private void goToMain() {
        startActivity(new Intent(ExitActivity.this, MainActivity.class));
        finish();
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyForAdd.class);
        // The privacy URL travels to PrivacyPolicyForAdd as the "url" extra.
        intent.putExtra("url", adsResponse.getPrivacyUrl());
        startActivity(intent);

    }


    @Override
    public void onBackPressed() {
        // Back goes to the main screen rather than closing, the same as No.
        goToMain();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        ButterKnife.bind(this);

        // Both code points lie above U+FFFF, so codePointToString returns a two-char surrogate
        // pair for each.
        tvYes.setText(" Yes " + codePointToString(128542));
        tvNo.setText(" No " + codePointToString(128522));
        adAnimation1 = AnimationUtils.loadAnimation(this, R.anim.zoom);
        adAnimation2 = AnimationUtils.loadAnimation(this, R.anim.zoom);
        adAnimation3 = AnimationUtils.loadAnimation(this, R.anim.zoom);
        adAnimation4 = AnimationUtils.loadAnimation(this, R.anim.zoom);


    }

    public String codePointToString(int codePoint) {
        // Character.toChars gives one char for a code point up to U+FFFF and a surrogate pair
        // above it. An invalid code point throws IllegalArgumentException.
        char[] charPair = Character.toChars(codePoint);
        return new String(charPair);
    }

    /**
     * Returns an index in [0, size-1]; with 5 ads nextInt(5) gives 0 to 4. The list must not be
     * empty (onComplete draws no ads then), as nextInt(0) throws IllegalArgumentException.
     */
    public int randomAdIndex() {
        int beginIndex = 0;
        int endIndex = adsResponse.getData().get(0).getAdsOfThisCategory().size() - 1;
        Random random = new Random();
        return random.nextInt((endIndex - beginIndex) + 1) + beginIndex;
    }

    @Override
    protected void onResume() {

        // With no data held, loadAdsData is asked for it and nothing is drawn here.
        if (adsResponse == null) {
            loadAdsData(ExitActivity.this);
        } else if (adsResponse.getData().get(0).getAdsOfThisCategory().size() > 1) {
            if (rlAdlayout != null) {
                showAds();
            }
        }
        super.onResume();
    }

    public void showAds() {
        rlAdlayout.setVisibility(View.VISIBLE);
        int adsCount = adsResponse.getData().get(0).getAdsOfThisCategory().size();
        adIndex1 = randomAdIndex();
        AppUtils.showWordImage(ivAds1, adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex1).getAppLogo(), adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex1).getAppName(), tvAds1, ExitActivity.this);
        adIndex2 = randomAdIndex();
        // Each loop rerolls only while the list has more entries than indices already picked. With
        // 5 ads all four indices end up different. With 3 ads the fourth loop never runs, because
        // adsCount > 3 is false, so tile four may repeat one of the first three. With 1 ad every
        // index is 0 and no loop runs.
        while (adsCount > 1 && adIndex1 == adIndex2) {
            adIndex2 = randomAdIndex();
        }
        AppUtils.showWordImage(ivAds2, adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex2).getAppLogo(), adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex2).getAppName(), tvAds2, ExitActivity.this);
        adIndex3 = randomAdIndex();

        while (adsCount > 2 && (adIndex1 == adIndex3 || adIndex2 == adIndex3)) {
            adIndex3 = randomAdIndex();
        }
        AppUtils.showWordImage(ivAds3, adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex3).getAppLogo(), adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex3).getAppName(), tvAds3, ExitActivity.this);

        adIndex4 = randomAdIndex();

        while (adsCount > 3 && (adIndex1 == adIndex4 || adIndex2 == adIndex4 || adIndex3 == adIndex4)) {
            adIndex4 = randomAdIndex();
        }
        AppUtils.showWordImage(ivAdd4, adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex4).getAppLogo(), adsResponse.getData().get(0).getAdsOfThisCategory().get(adIndex4).getAppName(), tvAds4, ExitActivity.this);

        // Three or more ads show both tile rows, exactly two show only the first row, and a single
        // ad hides the whole ad layout.
        if (adsResponse.getData().get(0).getAdsOfThisCategory().size() > 2) {
            llHorizontal1.setVisibility(View.VISIBLE);
            llHorizontal2.setVisibility(View.VISIBLE);

        } else if (adsResponse.getData().get(0).getAdsOfThisCategory().size() == 2) {
            llHorizontal1.setVisibility(View.VISIBLE);
            llHorizontal2.setVisibility(View.GONE);

        } else {
            rlAdlayout.setVisibility(View.GONE);
            llHorizontal1.setVisibility(View.VISIBLE);
            llHorizontal2.setVisibility(View.GONE);
        }

        // Each tile starts its own zoom animation instance.
        ivAds1.startAnimation(adAnimation1);
        ivAdd4.startAnimation(adAnimation4);
        ivAds2.startAnimation(adAnimation2);
        ivAds3.startAnimation(adAnimation3);

    }

    @Override
    public void onComplete() {

        // The bound layout is checked before use, so ads are drawn only when the views exist, and
        // only when there is an ad to draw.
        if (rlAdlayout != null && !adsResponse.getData().get(0).getAdsOfThisCategory().isEmpty()) {
            showAds();
        }

    }
}
