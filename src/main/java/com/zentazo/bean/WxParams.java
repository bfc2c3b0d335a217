/*
 * Serializable pay parameters like those in WXPayParment but without appid, all held as strings.
 * toString prints them in a fixed order.
 */
package com.zentazo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WxParams implements Serializable {

    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * package cannot be a Java field name, so Gson maps that JSON key onto packageX.
     */
    @SerializedName("package")
    public String packageX;
    public String sign;

    @Override
    public String toString() {
        return "WxParams{" +
                "partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageX='" + packageX + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
