/*
 * Response listing winners, each as a prize level and a phone number.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseAwardList extends ResponseBase {

    public List<DataBean> data;

    public static class DataBean {
        // prize level "1", "2" or "3"
        public String status;
        public String phone;
    }
}
