package com.zentazo.bean;

public class ResponseAliPayInfo extends ResponseBase {

    // the signed order string handed to the pay SDK
    public String data;
}
