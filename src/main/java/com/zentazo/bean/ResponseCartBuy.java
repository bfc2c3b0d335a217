/*
 * Cart checkout response carrying the pay log ids and the order ids as two integer lists.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseCartBuy extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public List<Integer> user_pay_log_id;
        public List<Integer> order_ids;
    }
}
