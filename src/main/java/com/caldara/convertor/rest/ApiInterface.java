package com.caldara.convertor.rest;

import b.b.f;
import b.b.t;
import b.b.u;
import b.b_2;

import com.caldara.convertor.modelclass.AddData;
import com.caldara.convertor.modelclass.MyPojo;

import java.util.Map;

public interface ApiInterface {
    @f(a = "/services/rest/")
    b_2<MyPojo> getDetails(@u Map<String, Object> options);

    @f(a = "/app/getAds")
    b_2<AddData> getAdds(@t(a = "appId") String appId);

}
