package com.cyvirel.apmb.app.retrofit.web;

import com.cyvirel.apmb.app.model.header.MobileApplication;
import com.cyvirel.apmb.app.model.other.nfc.ManaToken;

import d.b.a_2;
import d.b.j;
import d.b.n;
import d.b_2;

public interface ApiServices {

    @j(a = "Content-Type: application/json")
    @n(a = "nfc/init")
    b_2<Void> initNfc(@a_2 MobileApplication requestBody);


    @j(a = "Content-Type: application/json")
    @n(a = "nfc/verify-mobile")
    b_2<ManaToken> doVerifyNfc();
}
