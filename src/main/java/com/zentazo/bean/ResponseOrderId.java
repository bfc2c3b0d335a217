/*
 * Response carrying an order id string and a user_pay_log number.
 */
package com.zentazo.bean;

public class ResponseOrderId extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public String order_id;
        public int user_pay_log;
    }
}
