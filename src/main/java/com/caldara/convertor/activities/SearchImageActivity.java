/*
 * Searches Flickr for photos matching a tag and shows them in a two-column staggered grid, opening
 * a tapped photo in FullPhotoViewActivity. onCreate sets up the ads and a progress dialog, then
 * runs a first search for "Nature". After that, each text change in edtText starts a new search,
 * or shows the no-internet dialog when offline. searchPhotos enqueues the request. Its callback
 * clears imageList and starts one ImageLoadTask per photo, and each task adds its URL and rebuilds
 * the grid through showResults. imageList, the reused params map and progressDialog are shared by
 * these steps, so progressDialog must exist before the first search.
 */
package com.caldara.convertor.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldara.convertor.R;
import com.caldara.convertor.adapter.ImageAdapter;
import com.caldara.convertor.custom.CustomEditText;
import com.caldara.convertor.custom.CustomTextView;
import com.caldara.convertor.util.AppUtils;
import com.caldara.convertor.modelclass.ImageData;
import com.caldara.convertor.modelclass.Photo;
import com.caldara.convertor.modelclass.PhotoSearchResponse;
import com.caldara.convertor.rest.ApiInterface;
import com.caldara.convertor.rest.ServiceGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchImageActivity extends BaseActivity {

    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.edtText)
    CustomEditText edtText;
    /**
     * Photo URLs behind the grid. Each response clears it and ImageLoadTask fills it, both on the
     * main thread, since Retrofit delivers Android callbacks there.
     */
    ArrayList<ImageData> imageList = new ArrayList<>();
    ImageAdapter adapter;
    @BindView(R.id.tvNoWordsFound)
    CustomTextView tvNoWordsFound;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * One map is reused for every request. Each search overwrites the same keys, so in practice
     * only the tags value changes between calls.
     */
    Map<String, Object> params = new HashMap<String, Object>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    RelativeLayout adsLayout;
    AdView adView;
    /**
     * Created and shown in onCreate before the first search. It is closed when the first photo
     * arrives or when a response has no photos.
     */
    ProgressDialog progressDialog;
    InterstitialAd interstitialAd;

    /**
     * Points the shared service at the base URL, which can be overridden through the flickr.url
     * system property and otherwise defaults to the public endpoint. It then fills the query map
     * and enqueues the call. Only the callback touches the list and the views.
     */
    private void searchPhotos(String tags) {
        String URL = System.getProperty("flickr.url", "https://api.flickr.com");
        ServiceGenerator.changeApiBaseUrl(URL);
        ApiInterface apiInterface = ServiceGenerator.createService(ApiInterface.class);

        params.put("method", "flickr.photos.search");
        params.put("api_key", "YOUR_FLICKR_API_KEY");
        params.put("tags", tags);
        params.put("format", "json");

        params.put("safe_search", 1);
        // With page 1 and per_page 30, a search yields at most 30 photos, all from the first page
        // of results.
        params.put("per_page", 30);
        // Asks for bare JSON rather than a script-wrapped response, so the body can be parsed as
        // PhotoSearchResponse.
        params.put("nojsoncallback", "1");
        params.put("page", 1);
        params.put("media", "photos");
        params.put("content_type", 1);
        params.put("sort", "relevance");

        Call<PhotoSearchResponse> call = apiInterface.getDetails(params);
        call.enqueue(new Callback<PhotoSearchResponse>() {
            @Override
            public void onResponse(Call<PhotoSearchResponse> call, Response<PhotoSearchResponse> response) {
                // Photos are walked only when response.body() is non-null; otherwise the list and
                // grid are left unchanged.
                if (response.body() != null) {
                    List<Photo> photo = response.body().getPhotos().getPhoto();
                    // Each search replaces the last one's photos; none found shows the no-words text.
                    imageList.clear();
                    showResults();
                    // No photo starts a task that would close the dialog, so it is closed here.
                    if (photo.isEmpty() && progressDialog.isShowing())
                        progressDialog.cancel();
                    // Builds the image URL from farm, server, id and secret. For example, farm 5,
                    // server 123, id 456 and secret ab give host farm5 and path /123/456_ab.jpg.
                    for (int i = 0; i < photo.size(); i++) {
                        String farmId = photo.get(i).getFarm();
                        String serverId = photo.get(i).getServer();
                        String photoId = photo.get(i).getId();
                        String secret = photo.get(i).getSecret();
                        // Starts one task per photo. Each task's onPostExecute rebuilds the
                        // adapter, so 30 photos mean 30 calls to showResults.
                        new ImageLoadTask().execute("https://farm" + farmId + ".staticflickr.com/" + serverId + "/" + photoId + "_" + secret + ".jpg");

                    }
                }

                // Runs independently of the check above, so the toast shows whenever response.isSuccessful()
                // is false.
                if (!response.isSuccessful()) {
                    try {
                        // Reading the error body can throw IOException, which is only printed. The
                        // toast is skipped in that case.
                        Toast.makeText(SearchImageActivity.this, "" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PhotoSearchResponse> call, Throwable t) {
                Toast.makeText(SearchImageActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // Log.e rejects a null message, so a Throwable without one logs "null" instead.
                Log.e("getmessage", String.valueOf(t.getMessage()));

            }
        });
    }

    // Adds the photo URL to the list and refreshes the grid, both on the main thread that reads the
    // list.
    public class ImageLoadTask extends AsyncTask<String, Void, String> {

        /**
         * Does no work off the main thread: it hands the URL straight to onPostExecute.
         */
        @Override
        protected String doInBackground(String... args) {
            return args[0];
        }

        @Override
        protected void onPostExecute(String url) {
            // Each URL is inserted at the front. Tasks run in the order they were started, so
            // photos A, B, C from a response end up listed as C, B, A.
            imageList.add(0, new ImageData(url));
            // Only the first task to finish finds the dialog showing. Later tasks skip this.
            if (progressDialog.isShowing())
                progressDialog.cancel();
            showResults();
        }
    }

    /**
     * Builds a new adapter over imageList on every call and swaps it in. The list size picks what
     * is visible: an empty list hides the grid and shows tvNoWordsFound, otherwise the reverse.
     */
    private void showResults() {

        adapter = new ImageAdapter(imageList, this) {
            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent(SearchImageActivity.this, FullPhotoViewActivity.class);
                // The position indexes imageList directly, which matches because the adapter was
                // built over this same list.
                intent.putExtra("image", imageList.get(position).getImageUrl());
                startActivity(intent);
            }
        };
        if (imageList.size() > 0) {
            rvImages.setVisibility(View.VISIBLE);
            tvNoWordsFound.setVisibility(View.GONE);
        } else {
            rvImages.setVisibility(View.GONE);
            tvNoWordsFound.setVisibility(View.VISIBLE);
        }
        // Two columns, scrolling vertically.
        rvImages.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvImages.setHasFixedSize(true);
        rvImages.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    /**
     * Only requests the ad. Showing it happens later, and only if it has loaded by then.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd.loadAd(adRequest);

    }

    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * If the interstitial is ready, back shows it instead of leaving. The onAdClosed listener set
     * in onCreate then finishes the activity. Otherwise back behaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        // Shows the ad if it is loaded, then finishes at once without waiting for the ad to close.
        showInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_image);
        ButterKnife.bind(this);
        // Loaded once per activity. Finishing in onAdClosed is what lets back leave after the ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        loadInterstitialAd();
        // The banner container is made visible only after a banner has loaded.
        adsLayout = findViewById(R.id.rlAds);
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsLayout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // Must exist before searchPhotos runs, because the callback and every ImageLoadTask call
        // isShowing on it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Progressing");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // When offline, no search runs. The dialog stays up until the user cancels it, which
        // setCancelable(true) allows.
        if (AppUtils.isNetworkAvailable(this)) {
            searchPhotos("Nature");
        } else {
            AppUtils.showNoInternetDialog(this);
        }
        // Moves the cursor to the end of any preset text.
        edtText.setSelection(edtText.getText().length());
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit searches with the whole current text, including an empty string after
                // everything is deleted.
                if (AppUtils.isNetworkAvailable(SearchImageActivity.this)) {
                    searchPhotos(s.toString());
                } else {
                    AppUtils.showNoInternetDialog(SearchImageActivity.this);
                }

            }
        });

        edtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Masks off the flag bits so only the action id is compared.
                int result = actionId & EditorInfo.IME_MASK_ACTION;
                switch (result) {
                    case EditorInfo.IME_ACTION_DONE:
                        AppUtils.hideKeyboard(SearchImageActivity.this);
                        // Done only hides the keyboard and shows the dialog. The search itself
                        // comes from the text watcher.
                        progressDialog.show();
                        break;
                }

                // Returning false lets the editor's default handling of the action run too.
                return false;
            }
        });

    }


}
