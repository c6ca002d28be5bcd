package com.caldara.convertor.activities;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.caldara.convertor.callback.CompletionCallback;
import com.caldara.convertor.modelclass.AddData;
import com.caldara.convertor.rest.ApiInterface;
import com.caldara.convertor.rest.ServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Common base of the app's screens: the promoted-apps list and a plain message dialog.
 */
public class BaseActivity extends AppCompatActivity {

    public AddData adsResponse;

    /**
     * Asks the promoted-apps server for this app's list; the callback runs once the list is in.
     * A failed or refused request leaves adsResponse as it was and calls nothing back.
     */
    public void loadAdsData(final CompletionCallback callback) {
        // The promoted-apps server's address is a setting, like the other servers' addresses.
        ServiceGenerator.changeApiBaseUrl(System.getProperty("ads.url", "http://localhost:8080/"));
        ApiInterface apiInterface = ServiceGenerator.createService(ApiInterface.class);
        apiInterface.getAdds(getPackageName()).enqueue(new Callback<AddData>() {
            @Override
            public void onResponse(Call<AddData> call, Response<AddData> response) {
                AddData addData = response.body();
                if (addData != null && !Boolean.TRUE.equals(addData.getIsError())
                        && addData.getData() != null && !addData.getData().isEmpty()) {
                    adsResponse = addData;
                    callback.onComplete();
                }
            }

            @Override
            public void onFailure(Call<AddData> call, Throwable t) {
                Log.e("ads", "Promoted apps not loaded", t);
            }
        });
    }

    public void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Ok", null)
                .show();
    }
}
