package com.zentazo.bean;

public class ResponseCartNum extends ResponseBase {

    // goods count in the cart
    public int data;
}
