package com.caldara.convertor.rest;

import a.b.a_2;
import a.w;

import b.m;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

public class ServiceGenerator {

    public static String API_BASE_URL = "https://api.flickr.com";
    private static a_2 interceptor = new a_2().a(a_2.a_3.BODY);
    private static w okHttpClient = new w.a_2()
            .a(60, TimeUnit.SECONDS)
            .b(60, TimeUnit.SECONDS)
            .a(interceptor).a();
    private static Gson gson = new GsonBuilder()
            .setLenient()
            .create();
    private static m.a_2 builder = new m.a_2()
            .a(API_BASE_URL)
            .a(b.a.a.a_2.a(gson));
    private static m retrofit;

    public static void changeApiBaseUrl(String newApiBaseUrl) {
        API_BASE_URL = newApiBaseUrl;
        builder = new m.a_2()
                .a(b.a.a.a_2.a(gson))
                .a(API_BASE_URL);

    }

    public static <S> S createService(Class<S> serviceClass) {
        m retrofit = builder.a(okHttpClient).a();
        return retrofit.a(serviceClass);
    }
}
