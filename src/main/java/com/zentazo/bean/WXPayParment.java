/*
 * Serializable set of pay call parameters: app id, partner id, prepay id, package, nonce,
 * timestamp and signature, all held as strings.
 */
package com.zentazo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WXPayParment implements Serializable {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a reserved word in Java, so Gson maps the JSON key package onto packageStr.
     */
    @SerializedName("package")
    public String packageStr;
    public String noncestr;
    public String timestamp;
    public String sign;

    @Override
    public String toString() {
        // Prints every field in declaration order, quoted. A null field prints as 'null'.
        return "WXPayParment{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packageStr='" + packageStr + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
