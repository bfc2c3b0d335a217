/*
 * Response carrying real-name certification data: ID card number, real name and phone.
 */
package com.zentazo.bean;

public class ResponseRealCertInfo extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public String idcard;
        public String realname;
        public String phone;
    }
}
