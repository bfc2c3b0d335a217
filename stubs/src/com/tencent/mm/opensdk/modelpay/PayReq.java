// Stand-in for the WeChat SDK's pay request: the fields a payment order fills in.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
