/*
 * Response with a flat list of comments, each with avatar, mobile, time, text and pictures under
 * img.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseAwardComment extends ResponseBase {

    public List<DataBean> data;

    public static class DataBean {
        public String avatar;
        public String mobile;
        public String createTime;
        public String content;
        // comma separated
        public String img;
    }
}
