/*
 * Response envelope whose data carries one content text string.
 */
package com.zentazo.bean;

public class ResponseAward extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public String content;
    }
}
