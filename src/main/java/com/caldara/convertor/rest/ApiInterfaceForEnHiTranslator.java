/*
 * Retrofit POST to the relative path translate. The map entries go in the query string, not in the
 * request body.
 */
package com.caldara.convertor.rest;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.Call;

import com.caldara.convertor.modelclass.TranslatorResponse;

import java.util.Map;

public interface ApiInterfaceForEnHiTranslator {
    @POST("translate")
    Call<TranslatorResponse> getDetails(@QueryMap Map<String, Object> options);
}
