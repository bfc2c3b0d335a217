/*
 * Response holding a list of data entries, each carrying a single keyword string.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseTellHistory extends ResponseBase{

    /**
     * keyword : 135
     */

    public List<DataBean> data;

    public static class DataBean {
        public String keyword;
    }
}
