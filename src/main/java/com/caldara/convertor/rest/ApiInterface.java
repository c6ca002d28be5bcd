/*
 * Retrofit GET calls created through ServiceGenerator. One sends every map entry as a query
 * parameter, and the other sends appId and returns AddData.
 */
package com.caldara.convertor.rest;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.Call;

import com.caldara.convertor.modelclass.AddData;
import com.caldara.convertor.modelclass.PhotoSearchResponse;

import java.util.Map;

public interface ApiInterface {
    @GET("/services/rest/")
    Call<PhotoSearchResponse> getDetails(@QueryMap Map<String, Object> options);

    @GET("/app/getAds")
    Call<AddData> getAdds(@Query("appId") String appId);

}
