/*
 * Same setup as the translator generator but with its own system property and default URL, so
 * services such as ApiinterfaceForSentence use their own host.
 */
package com.caldara.convertor.rest;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

public class ServicegeneratorforSentence {

    public static final String API_BASE_URL = System.getProperty("sentence.url", "http://203.0.113.10:3003/");


    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create());

    /**
     * A new Retrofit is built per call. Because every one is given the same OkHttpClient instance,
     * the services share its connection pool and timeouts.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = builder.client(okHttpClient).build();
        return retrofit.create(serviceClass);
    }
}
