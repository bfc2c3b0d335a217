/*
 * Response whose data is one WXPayParment object, beside the inherited response fields.
 */
package com.zentazo.bean;

public class ResponseWxPayInfo extends ResponseBase {

    public WXPayParment data;
}
