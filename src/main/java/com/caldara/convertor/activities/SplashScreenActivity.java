/*
 * Shows a looping loading GIF while an interstitial ad loads, then opens MainActivity once both
 * storage permissions are held. Three routes lead to openMainActivity: the 15-second countdown
 * finishing, the ad failing to load (after a further 3-second delay), or the shown ad being
 * closed. The navigatedToMain flag keeps the ad callbacks from opening the main screen twice. When
 * permissions are missing at any of these points, the system permission request with code 0 is
 * made instead. Its result then either shows the loaded ad or opens the main screen.
 */
package com.caldara.convertor.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldara.convertor.R;
import com.caldara.convertor.util.AppUtils;
import com.caldara.convertor.util.PermissionUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Fallback length of the splash in milliseconds: it takes effect only if the ad neither loads
     * nor fails before it runs out, because both ad callbacks cancel the countdown.
     */
    private static int splashDurationMs = 15000;
    @BindView(R.id.gifDemo)
    GifImageView gifDemo;
    GifDrawable loadingGif;
    CountDownTimer countDownTimer;
    Handler handler = new Handler();
    /**
     * Set only in openMainActivity; the ad callbacks read it so that a late close or failure
     * cannot start MainActivity a second time.
     */
    boolean navigatedToMain;
    InterstitialAd interstitialAd;
    /**
     * Both permissions are checked together, but the denial path looks only at the first entry for
     * the rationale decision.
     */
    String[] requiredPermissions =
            {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private void requestStoragePermissions() {
        if (!AppUtils.hasAllPermissions(this, requiredPermissions)) {
            // Request code 0 is the code that onRequestPermissionsResult and onActivityResult
            // handle.
            ActivityCompat.requestPermissions(this, requiredPermissions, 0);
        }
    }

    private void openMainActivity() {
        // The countdown is stopped first so its onFinish cannot call this method again after the
        // activity has finished.
        cancelCountDownTimer();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        navigatedToMain = true;
        startActivity(intent);
        finish();
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field makes later calls do nothing, so every path may call this without
            // checking which one already did.
            countDownTimer = null;
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with request code 0 resumes the flow only if the permissions are now held;
        // otherwise the splash stays on screen with nothing pending.
        switch (requestCode) {
            case 0:
                if (PermissionUtils.hasPermissions(this, requiredPermissions)) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        openMainActivity();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        try {
            // If the GIF cannot be decoded, loadingGif stays null and the view below is given no
            // drawable.
            loadingGif = new GifDrawable(getResources(), R.drawable.loading);
        } catch (IOException e) {
            e.printStackTrace();
        }
        gifDemo.setImageDrawable(loadingGif);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (!navigatedToMain) {
                    openMainActivity();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The countdown is cancelled so only the delayed task below decides what happens
                // after a failed load.
                cancelCountDownTimer();
                // The 3000 ms wait keeps the GIF on screen a little longer; onDestroy removes this
                // task if the activity goes away first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelCountDownTimer();
                        if (AppUtils.hasAllPermissions(SplashScreenActivity.this, requiredPermissions)) {
                            if (!navigatedToMain) {
                                openMainActivity();
                            }
                        } else {
                            requestStoragePermissions();
                        }
                    }
                }, 3000);
            }

            @Override
            public void onAdLoaded() {
                // From here on nothing but the ad closing or the permission result moves the
                // splash forward, since the countdown is gone.
                cancelCountDownTimer();
                if (AppUtils.hasAllPermissions(SplashScreenActivity.this, requiredPermissions)) {
                    if (!navigatedToMain) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                } else {
                    requestStoragePermissions();
                }
            }
        });
        loadInterstitialAd();

        // Ticks come every 1000 ms but are ignored; only onFinish matters, once splashDurationMs
        // has elapsed.
        countDownTimer = new CountDownTimer(splashDurationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (AppUtils.hasAllPermissions(SplashScreenActivity.this, requiredPermissions)) {
                    openMainActivity();
                } else {
                    requestStoragePermissions();
                }
            }
        }.start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only grantResults[0], the read permission, decides this branch; a loaded ad
                    // is shown first and its onAdClosed then opens the main screen.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        openMainActivity();
                    }
                } else {
                    // The last argument passed to the dialog is the negation of the rationale
                    // check: false when a rationale should be shown, true otherwise.
                    if (PermissionUtils.shouldShowRationale(SplashScreenActivity.this, requiredPermissions[0])) {
                        AppUtils.showPermissionDeniedDialog(this, SplashScreenActivity.this, 0, requiredPermissions, false);
                    } else {
                        AppUtils.showPermissionDeniedDialog(this, SplashScreenActivity.this, 0, requiredPermissions, true);
                    }
                }
                return;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A splash screen that is gone (rotated or closed) opens nothing more; a new one has its own
     * timers.
     */
    @Override
    protected void onDestroy() {
        cancelCountDownTimer();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
