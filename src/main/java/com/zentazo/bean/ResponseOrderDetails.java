/*
 * Response whose data wraps a list of Order under orderList.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseOrderDetails extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public List<Order> orderList;
    }
}
