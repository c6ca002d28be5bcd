/*
 * Builds Retrofit services from one shared OkHttp client with 60-second connect and read timeouts
 * and a logger that records full request and response bodies. The base URL comes from a system
 * property with a default. changeApiBaseUrl swaps in a new builder for services created after that
 * call.
 */
package com.caldara.convertor.rest;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

public class ServiceGenerator {

    public static String API_BASE_URL = System.getProperty("flickr.url", "https://api.flickr.com");
    private static HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(interceptor).build();
    private static Gson gson = new GsonBuilder()
            .setLenient()
            .create();
    private static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
    private static Retrofit retrofit;

    /**
     * Only services created after this call use the new URL, and earlier ones keep theirs. The
     * shared lenient Gson is reused, so some malformed JSON is still accepted.
     */
    public static void changeApiBaseUrl(String newApiBaseUrl) {
        API_BASE_URL = newApiBaseUrl;
        builder = new Retrofit.Builder()
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .baseUrl(API_BASE_URL);

    }

    public static <S> S createService(Class<S> serviceClass) {
        // Builds a fresh Retrofit on every call. client() also sets the client on the shared
        // builder itself.
        Retrofit retrofit = builder.client(okHttpClient).build();
        return retrofit.create(serviceClass);
    }
}
