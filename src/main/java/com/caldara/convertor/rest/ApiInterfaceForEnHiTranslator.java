package com.caldara.convertor.rest;

import b.b.o;
import b.b.u;
import b.b_2;

import com.caldara.convertor.modelclass.TranslatorResponse;

import java.util.Map;

public interface ApiInterfaceForEnHiTranslator {
    @o(a = "translate")
    b_2<TranslatorResponse> getDetails(@u Map<String, Object> options);
}
