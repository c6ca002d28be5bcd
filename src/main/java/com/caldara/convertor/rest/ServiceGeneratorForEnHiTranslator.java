package com.caldara.convertor.rest;

import a.w;

import b.a.a.a_2;
import b.m;

import java.util.concurrent.TimeUnit;

public class ServiceGeneratorForEnHiTranslator {

    public static final String API_BASE_URL = "http://203.0.113.10:8080/";

    private static w okHttpClient = new w.a_2()
            .a(60, TimeUnit.SECONDS)
            .b(60, TimeUnit.SECONDS)
            .a();
    private static m.a_2 builder = new m.a_2()
            .a(API_BASE_URL)
            .a(a_2.a());

    public static <S> S createService(Class<S> serviceClass) {
        m retrofit = builder.a(okHttpClient).a();
        return retrofit.a(serviceClass);
    }
}
