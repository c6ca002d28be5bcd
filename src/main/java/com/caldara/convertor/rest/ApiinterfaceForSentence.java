/*
 * Single Retrofit GET to the host root that returns a SentenceResponse parsed by Gson.
 */
package com.caldara.convertor.rest;

import retrofit2.http.GET;
import retrofit2.Call;

import com.caldara.convertor.modelclass.SentenceResponse;

public interface ApiinterfaceForSentence {
    @GET("/")
    Call<SentenceResponse> getDetails();

}
