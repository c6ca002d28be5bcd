package com.caldara.convertor.rest;

import b.b.f;
import b.b_2;

import com.caldara.convertor.modelclass.SentenceResponse;

public interface ApiinterfaceForSentence {
    @f(a = "/")
    b_2<SentenceResponse> getDetails();

}
