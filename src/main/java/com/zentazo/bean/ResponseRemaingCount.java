/*
 * Response whose data object carries one integer count, 0 in the sample.
 */
package com.zentazo.bean;

public class ResponseRemaingCount extends ResponseBase{

    /**
     * count : 0
     */

    public DataBean data;

    public static class DataBean {
        public int count;
    }
}
