package com.caldara.convertor.activities;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldara.convertor.R;

/**
 * Shows the privacy page of the promoted-apps list, whose address arrives in the "url" extra.
 */
public class PrivacyPolicyForAdd extends BaseActivity {

    @BindView(R.id.wvPrivacy)
    WebView wvPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_for_add);
        ButterKnife.bind(this);
        wvPrivacy.loadUrl(getIntent().getStringExtra("url"));
    }
}
